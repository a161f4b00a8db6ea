/*
 * Static helpers for an Activity's window and for the device: they toggle fullscreen layout, check
 * for a camera and the call state, and turn the screen rotation into the degrees a camera preview
 * needs. getDisplayRotation yields the degrees value that getDisplayOritation combines with the
 * camera's sensor orientation.
 */
package com.syvitia.livecore.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.view.WindowManager;

@SuppressLint("DefaultLocale")
public class DeviceLiveUtil {
    public static void setFullScreen(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // Fullscreen is set through the attributes object and NO_LIMITS through addFlags;
            // setNoFullScreen undoes both in the same way, and a null activity is ignored.
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(params);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static void setNoFullScreen(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(params);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static int getDisplayOritation(int degrees, int cameraId) {
        int result = 0;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);

            // For the front camera, the angles are added and then subtracted from 360 to offset
            // the mirroring: orientation 270 and degrees 0 give 270, then 90. For the back camera,
            // orientation 90 and degrees 90 give 0.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360; // compensate the mirror
            } else { // back-facing
                result = (info.orientation - degrees + 360) % 360;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    public static int getDisplayRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        // Rotation values outside the four Surface constants fall back to 0.
        return 0;
    }

    /** 判断当前手机是否有通话  true 有通话*/
    public static boolean isInPhoneCall(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing and off-hook both count as being in a call.
        return tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }
}
