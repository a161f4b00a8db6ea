/*
 * Opens the camera on the given surface and creates the capture handler if none exists. It then
 * shifts the scan area to match the visible part of the preview and reports the outcome to
 * CaptureActivity. All reads and writes of the activity's state go through CaptureActivity static
 * accessors. An exception at any step skips the success callback, calls onCameraInitFailed and
 * logs the stack trace. The scan animation starts after either outcome.
 */
package app.qrcode;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.qrcode.CaptureActivity;
import com.syvitia.android.fenbevo.ui.qrcode.CaptureActivityHandler;

import java.io.IOException;

import com.syvitia.util2.LogUtils;
import app.chat.room.LogHelper;

/**
 * 类说明：初始化相机
 */
public class CameraInitRunnable implements Runnable {

    public final CaptureActivity captureActivity;
    public final SurfaceHolder holder;

    public CameraInitRunnable(CaptureActivity activity,  SurfaceHolder holder) {
        this.captureActivity = activity;
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            CaptureActivity.getCameraManager(captureActivity).openCamera(holder);
            // Creating the handler only when absent means a rerun keeps the existing decode
            // pipeline.
            if (CaptureActivity.getCaptureHandler(captureActivity) == null) {
                CaptureActivity.setCaptureHandler(captureActivity, new CaptureActivityHandler( captureActivity, CaptureActivity.getDecodeFormats(captureActivity), CaptureActivity.getCharacterSet(captureActivity), CaptureActivity.getCameraManager(captureActivity)));
            }

            //初始化 读取二维码区域
            int w = CaptureActivity.getPreviewView(captureActivity).getWidth();
            // Both sizes are zero until the preview view has been laid out, and then the offset
            // step is skipped.
            int h = CaptureActivity.getPreviewView(captureActivity).getHeight();
            if (w != 0 && h != 0) {
                Camera.Size previewSize = CaptureActivity.getCameraManager(captureActivity).getPreviewSize();
                // Using the short side as width and the long side as height treats the preview as
                // portrait, whichever way the camera reports its size.
                int preW = Math.min(previewSize.width, previewSize.height);//取预览尺寸的短边与长边
                int preH = Math.max(previewSize.width, previewSize.height);
                if (preW != 0 && preH != 0) {
                    // This is half the amount by which the preview, scaled to the view width,
                    // overflows the view height. Example: preview 1920x1080 and view 1080x1800
                    // give round(1920/1080*1080)=1920, then -(1920-1800)/2 = -60.
                    int handerTop = -(Math.round((float)preH / preW * w) - h) / 2;
                    // abs makes the sign irrelevant, so a preview shorter than the view also gives
                    // a positive offset.
                    CaptureActivity.getCameraManager(captureActivity).setPreviewTopOffset(Math.abs(handerTop));
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)CaptureActivity.getScanAreaView(captureActivity).getLayoutParams();
                    // Setting the same params back requests a new layout of the scan area view.
                    CaptureActivity.getScanAreaView(captureActivity).setLayoutParams(lp);
                }
            }

            // Reached only when no exception was thrown above.
            CaptureActivity.onCameraInitialized(captureActivity, null, null);
        } catch (IOException ioe) {
            CaptureActivity.onCameraInitFailed(captureActivity);
            LogUtils.errorLink("CaptureActivity initCamera IOException " + LogHelper.getStackTraceString(ioe));
        } catch (RuntimeException e) {
            CaptureActivity.onCameraInitFailed(captureActivity);
            LogUtils.errorLink("CaptureActivity initCamera RuntimeException " + LogHelper.getStackTraceString(e));
        } catch (Exception e) {
            CaptureActivity.onCameraInitFailed(captureActivity);
            LogUtils.errorLink("CaptureActivity initCamera Exception" + LogHelper.getStackTraceString(e));
        }

        CaptureActivity.getScanAnimationView(captureActivity).startAnimation();
    }
}
