/*
 * Runs the scan loop on the UI thread. The constructor starts a DecodeThread, starts the camera
 * preview if a camera is open and not yet previewing, and asks for the first preview frame and
 * autofocus. Frames go to the decode thread's handler as R.id.decode, and its verdict comes back
 * here as decode_succeeded or decode_failed. A failure at once requests the next frame, while a
 * success stops the loop, plays the beep or vibration and hands the text to CaptureActivity. The
 * state field gates the loop, so autofocus and preview restarts happen only in the matching state.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import app.qrcode.DecodeThread;
import com.syvitia.android.fenbevo.ui.qrcode.camera.CameraManager;
import com.syvitia.android.pelvobex.R;

import java.util.Collection;

/**
 * 负责处理消息事件以及线程放行，解码完成activity跳转
 */
public final class CaptureActivityHandler extends Handler {

    private final CaptureActivity captureActivity;
    final DecodeThread decodeThread;
    State state;
    final CameraManager cameraManager;

    CaptureActivityHandler(CaptureActivity captureActivity,
                           Collection<BarcodeFormat> decodeFormats, String characterSet, CameraManager cameraManager) {
        // 启动一个解码线程
        this.captureActivity = captureActivity;
        decodeThread = new DecodeThread(cameraManager, this, null, null, null);
        decodeThread.start();

        // Set to SUCCESS first because restartPreviewAndDecode below only acts from SUCCESS;
        // starting in PREVIEW would never request the first frame.
        state = State.SUCCESS;

        this.cameraManager = cameraManager;

        // 启动预览
        if (cameraManager.camera != null && !cameraManager.previewActive) {
            cameraManager.camera.startPreview();
            cameraManager.previewActive = true;
        }
        restartPreviewAndDecode();
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Autofocus re-arms itself only while decoding is under way; once a result sets
            // SUCCESS the focus loop stops.
            case R.id.auto_focus:
                // 继续扫描图片
                if (state == State.PREVIEW) {
                    cameraManager.requestAutoFocus(this, R.id.auto_focus);
                }
                break;
            case R.id.restart_preview:
                restartPreviewAndDecode();
                break;
            case R.id.decode_succeeded:
                state = State.SUCCESS;
                final CaptureActivity cativity = captureActivity;
                final Result rawResult = (Result) message.obj;
                cativity.scanResult = rawResult;
                final QrResultHolder resultHandler = new QrResultHolder(cativity, ResultParser.parseResult(rawResult));
                final BeepManager uiHelper = cativity.uiHelper;
                // The beep needs both the setting and a prepared player; the vibration below lasts
                // 200 ms.
                if (uiHelper.playBeep && uiHelper.mediaPlayer != null) {
                    uiHelper.mediaPlayer.start();
                }
                if (uiHelper.vibrate) {
                    ((Vibrator) uiHelper.activity.getSystemService("vibrator")).vibrate(200L);
                }
                cativity.hintView.setVisibility(View.GONE);
                cativity.viewfinderView.stopAnimation();
                cativity.viewfinderView.setEnabled(false);
                // Carriage returns are stripped, so a result of a\r\nb reaches handleScanResult as
                // a\nb.
                cativity.handleScanResult(resultHandler.parsedResult.getDisplayResult().replace("\r", "").toString());
                break;
            case R.id.launch_product_query:
                String url = (String) message.obj;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                captureActivity.startActivity(intent);
                break;
            case R.id.return_scan_result:
                // The Intent carried in message.obj becomes this activity's result before it
                // finishes.
                captureActivity.setResult(Activity.RESULT_OK, (Intent) message.obj);
                captureActivity.finish();
                break;
            case R.id.decode_failed:
                // We're decoding as fast as possible, so when one decode fails,
                // start another.
                state = State.PREVIEW;
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                break;
        }
    }

    /**
     * Does nothing unless state is SUCCESS, so a restart_preview message during an active decode
     * loop cannot queue a second frame request.
     */
    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            cameraManager.requestAutoFocus(this, R.id.auto_focus);
            final ViewfinderView viewfinderView = captureActivity.viewfinderView;
            // Resets the viewfinder's hint flag and forces a redraw so the view picks up the
            // change.
            viewfinderView.hintShown = false;
            viewfinderView.invalidate();
        }
    }

    enum State {
        PREVIEW, SUCCESS, DONE
    }

}
