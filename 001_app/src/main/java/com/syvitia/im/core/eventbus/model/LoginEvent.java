package com.syvitia.im.core.eventbus.model;

/**
 * 系统登录状态事件
 */
public enum LoginEvent {
    KICK_OUT,     // 被挤下线
    STOP_SERVICE; // 响应kick后应停止msgService
}
