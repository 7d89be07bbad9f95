package com.garvivel.cyzk.Entity;

/**
 * 接口返回的一项; 代码中没有读取它的字段
 */
public class SpecialDatabaseBean {
}
