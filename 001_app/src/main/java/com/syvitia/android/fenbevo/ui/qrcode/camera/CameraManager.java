package com.syvitia.android.fenbevo.ui.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

/**
 * Holds the camera and the callbacks used for preview frames and auto-focus.
 */
public final class CameraManager {

    static final int SDK_INT;

    static {
        int sdkInt;
        try {
            sdkInt = ValueUtils.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
            // Just to be safe
            sdkInt = 10000;
        }
        // An SDK string that cannot be parsed is treated as a very new version.
        SDK_INT = sdkInt;
    }

    public final CameraConfigurationManager configManager;
    public Camera camera;
    public boolean previewing;
    public final PreviewFrameHandler previewCallback;
    /**
     * Autofocus callbacks arrive here, and are dispatched to the Handler which requested them.
     */
    public final FocusCallbackHandler autoFocusCallback;
    public int zoom;
    public int rotation;
    public int orientation;
    /**
     * The rectangle to be drawn on the screen.
     */
    public Rect framingRect;
    public Rect previewRect;
    public boolean previewActive;
    /**
     * Set once the screen and preview sizes have been read (CaptureActivity does it when the
     * camera opens).
     */
    public boolean initialized;
    /**
     * A framing rect size asked for before the sizes were known; 0 when none is pending.
     */
    public int requestedFramingRectWidth;
    public int requestedFramingRectHeight;
    /**
     * The framing rect in preview-frame coordinates, cached by DecodeHandler; null after the
     * preview moves.
     */
    public Rect framingRectInPreview;
    /**
     * How far the preview surface is shifted up past the view's top, in screen pixels.
     */
    public int previewOffset;

    public CameraManager(Context context) {
        configManager = new CameraConfigurationManager(context);
        previewCallback = new PreviewFrameHandler(configManager);
        autoFocusCallback = new FocusCallbackHandler();
    }

    public final void requestPreviewFrame(Handler handler, int message) {
        Camera theCamera = camera;
        if (theCamera != null && previewActive) {
            // The message argument is not used. The handler always receives R.id.decode.
            previewCallback.setHandlerAndMessageId(handler, R.id.decode);
            // One-shot, so every frame needs a new request.
            theCamera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public final void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewActive) {
            autoFocusCallback.setHandlerAndMessageId(handler, R.id.auto_focus);
            try {
                // If autoFocus throws, the error is only logged and no focus message is ever sent.
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException re) {
                LogUtils.errorLink("CameraManager requestAutoFocus " + re.toString());
            }
        }
    }

    /**
     * The camera's preview size, or null until the camera has been set up.
     */
    public final Point getPreviewSize() {
        return configManager.cameraResolution;
    }

    /**
     * Returns the square scanning rectangle, centred horizontally and placed 100 dp from the top.
     *
     * @return {@link Rect} of the scanning area, or null if the screen resolution is not known
     * yet.
     */
    public final Rect getFramingRect() {
        // Computed once and cached. Later changes to the screen resolution do not move it.
        if (framingRect == null) {
            Point screenResolution = configManager.screenResolution;
            if (screenResolution == null) {
                LogUtils.errorLink("screen resolution error");
                return null;
            }

            // Square side is 60% of the shorter screen side. For example, 1080x1920 gives min(648,
            // 1152) = 648.
            int width = (int) (screenResolution.x * 6 / 10f);
            int height = (int) (screenResolution.y * 6 / 10f);
            width = height = Math.min(width, height);

            int top = ScreenUtil.dpToPx(100.0F);
            // Centred horizontally only. The top is a fixed 100 dp and is not checked against the
            // screen height.
            int left = (screenResolution.x - width) / 2;
            framingRect = new Rect(left, top, left + width, top + height);
        }
        return framingRect;
    }

}
