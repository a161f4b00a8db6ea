package com.syvitia.app.live.ui.golive;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.util2.LogUtils;

import java.io.IOException;

/**
 * The camera side of a broadcast (push mode 2): shows the camera's preview and hands each preview
 * frame to its LiveCameraHandler, whose send thread pushes it to the RTC engine (the pause image
 * while the broadcast is suspended).
 */
public class GoLiveCameraFragment extends BaseFragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** Set up in onCreateView; null before. */
    public LiveCameraHandler livePusher;

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private TextView statusText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_golive_camera, container, false);
        statusText = (TextView) rootView.findViewById(R.id.tv_camera_status);
        SurfaceView previewView = (SurfaceView) rootView.findViewById(R.id.sv_camera);
        previewView.getHolder().addCallback(this);

        livePusher = new LiveCameraHandler(getActivity());
        return rootView;
    }

    /**
     * Starts sending the preview's frames (the host calls it a moment after switching to the
     * camera): the push is set up for the room's orientation, clarity and streaming SDK.
     */
    public final void startLiveCamera() {
        if (livePusher == null || getActivity() == null) {
            return;
        }
        GoLivePresenter presenter = (GoLivePresenter) ((GoLiveProfileActivity) getActivity()).getPresenter();
        livePusher.clarity = presenter.clarityConfig;
        // across 1 is landscape, which initRecorder takes as resolution 1
        int across = getArguments() == null ? 0 : getArguments().getInt("across");
        LiveCameraHandler.initRecorder(livePusher, across, presenter.sdkMode);
        openCamera();
        if (livePusher.sendThread == null) {
            livePusher.sendThread = livePusher.new FrameSendThread();
            livePusher.sendThread.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        releaseCamera();
    }

    /** Opens the front or back camera as livePusher.frontCamera says and starts its preview. */
    private void openCamera() {
        if (camera != null || surfaceHolder == null || livePusher == null) {
            return;
        }
        int facing = livePusher.frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                try {
                    camera = Camera.open(i);
                    // frames go out at the preview's size, as NV21 (the preview's default format)
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    livePusher.mWidth = size.width;
                    livePusher.mHeight = size.height;
                    camera.setPreviewDisplay(surfaceHolder);
                    camera.setPreviewCallback(this);
                    camera.startPreview();
                } catch (IOException | RuntimeException e) {
                    LogUtils.error("GoLiveCameraFragment", "open camera: " + e);
                    releaseCamera();
                }
                return;
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        LiveCameraHandler pusher = livePusher;
        if (pusher == null) {
            return;
        }
        pusher.frameData = data;
        LiveCameraHandler.FrameSendThread thread = pusher.sendThread;
        // a frame that comes while the last one is still being sent is skipped
        if (thread != null && thread.isSend) {
            synchronized (thread) {
                thread.notify();
            }
        }
    }

    /** The other camera (front or back) takes over the preview. */
    public final void switchCamera() {
        if (livePusher == null) {
            return;
        }
        livePusher.frontCamera = !livePusher.frontCamera;
        releaseCamera();
        openCamera();
    }

    public final void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Ends the camera push: the audio pauses and the send thread stops. */
    public final void stopClosePush() {
        if (livePusher != null) {
            livePusher.stopPush();
        }
    }

    /** The push went unusual: the camera view says so, as the screen-push view does. */
    public final void onUnusualStatus() {
        statusText.setText(R.string.gamelive_app_txt_unusualtips);
        statusText.setVisibility(View.VISIBLE);
        ToastUtil.showToast(R.string.gamelive_app_txt_unusualtips, 1);
    }

    @Override
    public void onDestroyView() {
        releaseCamera();
        super.onDestroyView();
    }
}
