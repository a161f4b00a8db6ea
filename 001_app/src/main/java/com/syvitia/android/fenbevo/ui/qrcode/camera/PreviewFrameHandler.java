/*
 * Passes one camera preview frame on as a Message whose arg1 and arg2 are the preview width and
 * height and whose obj is the raw frame bytes. It then clears the handler, so further frames are
 * dropped until setHandlerAndMessageId is called again.
 */
package com.syvitia.android.fenbevo.ui.qrcode.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Sends one preview frame, together with the preview size, to the handler that requested it.
 */
public final class PreviewFrameHandler implements Camera.PreviewCallback {
    private final CameraConfigurationManager configManager;
    private Handler handler;
    private int messageId;

    PreviewFrameHandler(CameraConfigurationManager configManager) {
        this.configManager = configManager;
    }

    public final void setHandlerAndMessageId(Handler handler, int messageId) {
        this.handler = handler;
        this.messageId = messageId;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.cameraResolution;
        // Reads the field once, so the null check and the send act on the same handler.
        Handler handler = this.handler;
        if (handler != null) {
            Message message = handler.obtainMessage(messageId, cameraResolution.x, cameraResolution.y, data);
            message.sendToTarget();
            // Clearing the handler makes delivery one-shot for each request.
            this.handler = null;
        }
    }
}
