/*
 * Live start event carrying only an int action.
 */
package com.syvitia.im.core.eventbus.model;

/**
 * 开始直播状态
 */
public class StartLiveEvent {

    public int action;
}
