package com.syvitia.im.core.eventbus.model;

/**
 * 此model 用于广播更改的动态(页面以及其他)
 */
public class RefreshMode {
    /**
     * Defaults to true, so a new instance asks for a refresh unless cleared.
     */
    public boolean isRefresh = true;// 是否刷新

}
