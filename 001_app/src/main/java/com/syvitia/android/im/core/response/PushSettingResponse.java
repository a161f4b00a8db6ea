package com.syvitia.android.im.core.response;

/**
 * 设置各项通知回包
 *
 */
public class PushSettingResponse extends Response {
}
