/*
 * Contract for sending text or file messages to a talker; sends return a boolean, and the callback
 * reports success by type or failure by code.
 */
package com.syvitia.android.fenbevo.ui.union.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface UnionSendView extends ActivityPresenter{
    boolean sendTextMessage(String talker, String content);
    boolean sendFileMessage(String talker, String content, int length);
    String getCurrentUserName();

    interface UnionSendCallback {
        void onSendSuccess(int msgType);
        void onSendFailed(int errCode);
    }
}
