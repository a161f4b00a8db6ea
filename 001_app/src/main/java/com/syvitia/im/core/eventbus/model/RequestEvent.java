/*
 * Request event carrying only an int action.
 */
package com.syvitia.im.core.eventbus.model;

/**
 * 请求事件
 */
public class RequestEvent {

    public int action;
}
