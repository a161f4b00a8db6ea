/*
 * Enum with a single value, REFRESH.
 */
package com.syvitia.im.core.eventbus.model;

/**
 * 直播频道游戏状态
 */
public enum SyncGameEvent {
    REFRESH
}
