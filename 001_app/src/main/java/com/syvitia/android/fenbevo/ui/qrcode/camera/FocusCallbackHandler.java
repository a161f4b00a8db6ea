package com.syvitia.android.fenbevo.ui.qrcode.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.syvitia.util2.LogUtils;

/**
 * Forwards the result of an auto-focus attempt once to the handler that requested it.
 */
public final class FocusCallbackHandler implements Camera.AutoFocusCallback {
    public Handler handler;
    public int messageId;

    FocusCallbackHandler() {
    }

    public final void setHandlerAndMessageId(Handler handler, int messageId) {
        this.handler = handler;
        this.messageId = messageId;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            // The success flag travels as the message object.
            Message message = handler.obtainMessage(messageId, success);
            // Deliver the result after 1200 ms
            handler.sendMessageDelayed(message, 1200L);
            // Cleared after one delivery, so a later callback without a new request is only
            // logged.
            handler = null;
        } else {
            LogUtils.errorLink("Got auto-focus callback, but no handler for it");
        }
    }
}
