package com.syvitia.im.core.eventbus.model;

/**
 * EventBus PhotoEditEvent
 */
public class PhotoEditEvent {
    public static final int PHOTO_EDIT = 1000;  // 父Activity finish
    public int action;                          // 状态
    public String urlPic;                       // 裁剪完图片路径
}
