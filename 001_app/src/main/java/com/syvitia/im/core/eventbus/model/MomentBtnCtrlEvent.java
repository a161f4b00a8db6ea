package com.syvitia.im.core.eventbus.model;

/**
 * EventBus MomentBtnCtrlEvent
 */

public enum MomentBtnCtrlEvent {
    //该事件将 禁用相机和相册按钮功能
    BTN_ENABLED_TRUE,//允许重新使用
    BTN_ENABLED_FALSE; //禁止使用
}
