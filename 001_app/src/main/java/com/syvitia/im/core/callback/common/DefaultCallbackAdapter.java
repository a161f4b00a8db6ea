package com.syvitia.im.core.callback.common;

import com.syvitia.im.core.callback.CallbackMarker;

/**
 * Empty default handlers: subclasses override only the events they need, and any event left alone
 * is ignored.
 */
public class DefaultCallbackAdapter implements CallbackMarker {

    /**
     * @param nEvent 事件代码
     * @param title 标题
     * @param subId 事件详细代码
     * @param url 链接地址
     * @param extend 相应参数信息
     */
    public void onEvent(long nEvent, String title, int subId, String szTittle, String url, long extend) {
    }

    /**
     * @param nEvent 事件代码
     * @param szCaption 标题
     */
    public void onStatus(int nEvent, String szCaption) {

    }
}
