package com.garvivel.cyzk.model;

/**
 * 论坛动态的一张图片 (its fields are read nowhere yet)
 */
public class ImageListBean {
}
