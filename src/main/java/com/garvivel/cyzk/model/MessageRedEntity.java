package com.garvivel.cyzk.model;

/**
 * 消息未读实体
 */
public class MessageRedEntity {
}
