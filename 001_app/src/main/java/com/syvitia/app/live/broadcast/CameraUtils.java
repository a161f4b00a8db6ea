package com.syvitia.app.live.broadcast;

import android.hardware.Camera;
import android.util.Log;

public final class CameraUtils {
    /**
     * Sets the preview size to the supplied width and height if the camera supports them.
     * Otherwise falls back to the preferred preview size for video, when there is one.
     * @param pa representation of the camera parameters.
     * @param width desired width of the preview
     * @param height desired height of the preview
     */
    public static void setPreviewSizeIfSupported(Camera.Parameters pa, final int width, final int height) {
        final String TAG = "CameraUtils";
        final Camera.Size preferredSize
                = pa.getPreferredPreviewSizeForVideo();
        if (preferredSize != null) {
            Log.d(TAG, "Camera preferred preview size for video is " +
                    preferredSize.width + "x" + preferredSize.height);
        }

        // Only an exact width and height match is applied; there is no nearest-size search.
        for (Camera.Size size : pa.getSupportedPreviewSizes()) {
            if (size.width == width && size.height == height) {
                pa.setPreviewSize(width, height);
                return;
            }
        }

        Log.w(TAG, "Unable to set preview size to " + width + "x" + height);
        // With no exact match and no preferred video size, the parameters keep their current
        // preview size.
        if (preferredSize != null) {
            pa.setPreviewSize(preferredSize.width, preferredSize.height);
        }
    }
}
