/*
 * Making an event overwrites the shared static text, which every subscriber reads.
 */
package com.selvotor.ecircle.utils.eventBus;

/**
 * EventBus 事件；订阅者读取静态字段 eventMsg（最后一次发送的内容）
 */
public class EventMsg {

    public static String eventMsg;

    public EventMsg(String eventMsg) {
        EventMsg.eventMsg = eventMsg;
    }
}
