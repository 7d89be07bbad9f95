package com.garvivel.cyzk.model;

/**
 * 论坛动态的一张图片 (its fields are read nowhere yet)
 * 帖子配图 (九宫格的一格); 九宫格适配器不绑定它的字段
 */
public class ImageListBean {
}
