package com.garvivel.cyzk.util;

/**
 * EventBus 刷新事件: eventType 说明要刷新哪个页面 (如 "refreshFragConsultMine")
 */
public class EventRefreshInfo {

    private String eventType;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
