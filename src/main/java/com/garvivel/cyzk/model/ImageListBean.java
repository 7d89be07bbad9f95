package com.garvivel.cyzk.model;

/**
 * 帖子配图 (九宫格的一格); 九宫格适配器不绑定它的字段
 */
public class ImageListBean {
}
