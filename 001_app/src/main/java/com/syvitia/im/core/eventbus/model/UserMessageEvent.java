/*
 * Event payload whose action field carries a code such as MESSAGE_COUNT.
 */
package com.syvitia.im.core.eventbus.model;

/**
 * 用户消息变化处理
 * 通知栏作用
 */
public class UserMessageEvent {

    //刷新数据
    public static final int MESSAGE_COUNT = 5000001;


    public int action;

}
