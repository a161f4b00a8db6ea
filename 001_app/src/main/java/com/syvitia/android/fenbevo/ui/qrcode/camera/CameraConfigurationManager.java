package com.syvitia.android.fenbevo.ui.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;

import java.util.List;

/**
 * The screen size, the camera's preview size and the preview format, read when the camera opens
 * (CaptureActivity fills them in), and the camera settings the scanner uses.
 */
public final class CameraConfigurationManager {

    public final Context context;
    public Point screenResolution;
    public Point cameraResolution;
    public int previewFormat;
    public String previewFormatString;

    public CameraConfigurationManager(Context context) {
        this.context = context;
    }

    public static Point getScreenResolution(Display display) {
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    /**
     * The supported preview size nearest to the given size (landscape, longer side in x); the
     * camera's current preview size when it lists none.
     */
    public static Point findPreviewSize(Camera.Parameters parameters, Point screenResolution) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size best = parameters.getPreviewSize();
        if (sizes != null) {
            int bestDiff = Integer.MAX_VALUE;
            for (Camera.Size size : sizes) {
                int diff = Math.abs(size.width - screenResolution.x) + Math.abs(size.height - screenResolution.y);
                if (diff < bestDiff) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return new Point(best.width, best.height);
    }

    /**
     * Auto focus, which CameraManager.requestAutoFocus asks for, where the camera offers it.
     */
    public static void applyParameters(Camera.Parameters parameters) {
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    /**
     * The flash stays off while scanning, where the camera has one.
     */
    public static void applyExtraParameters(Camera.Parameters parameters) {
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
    }
}
