/*
 * Shows a camera preview on a SurfaceView and records MP4 video from it with MediaRecorder. The
 * constructors register the view as its own surface callback. surfaceCreated opens the first
 * back-facing camera. surfaceChanged configures a 640x480 preview, sets the display orientation
 * and starts the preview. The orientation also sets the aspect ratio that onMeasure uses to size
 * the view. startRecording unlocks the shared camera and hands it to a new recorder; stopRecording
 * tears the recorder down and locks the camera again. switchCamera reopens the camera with the
 * opposite facing, and surfaceDestroyed releases it. Failures are printed and reported to the
 * ErrorListener as localized strings.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.view.LayoutSizeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.DeviceUtil;

import java.io.IOException;

public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Reused by every onMeasure call to carry the possibly adjusted width and height specs.
     */
    private final LayoutSizeUtils.LayoutSize sizeHolder = new LayoutSizeUtils.LayoutSize();
    private SurfaceHolder surfaceHolder;
    private MediaRecorder mediaRecorder;
    private Camera camera = null;
    /**
     * The same 640x480 size is used for both the preview and the recorded video.
     */
    private final int mWidth = 640;
    private final int mHeight = 480;
    /**
     * Width divided by height, used by onMeasure. It starts at 3/4 and is replaced by
     * updateAspectRatio.
     */
    private float aspectRatio = 3f / 4f;
    /**
     * Video encoding bit rate of 1,000,000 bits per second.
     */
    private final int bitRate = 1000000;
    private ErrorListener errorListener;
    /**
     * True from a successful start until stopRecording or a failure. startRecording treats it as a
     * toggle.
     */
    public boolean recording = false;
    /**
     * Tracks which facing is open. switchCamera flips it, and startRecording uses it to choose the
     * orientation hint.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private final int frontFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private final int backFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * Index of the currently open camera, passed to Camera.getCameraInfo when the preview is
     * configured.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

    public VideoSurfaceView(Context context) {
        super(context);
        initHolder();
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHolder();
    }

    public interface ErrorListener {
        void onError(String error);
    }

    public void setmVideoSurfaceViewException(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    private void initHolder() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public Surface getSurface() {
        return surfaceHolder.getSurface();
    }

    @Override
    protected void onMeasure(int viewWidthSpec, int viewHeightSpec) {
        final LayoutSizeUtils.LayoutSize size = this.sizeHolder;
        size.width = viewWidthSpec;
        size.height = viewHeightSpec;

        final float aspectRatio = this.aspectRatio;

        final ViewGroup.LayoutParams params = getLayoutParams();
        final int paddingHorizontal = getPaddingLeft() + getPaddingRight();
        final int paddingVertical = getPaddingTop() + getPaddingBottom();

        // Adjusts only one dimension. When LayoutSizeUtils flags the height parameter, height is
        // derived from width; otherwise, when it flags the width, width is derived from height.
        if ((aspectRatio > 0) && (params != null)) {
            if (LayoutSizeUtils.isSpecialLayoutSize(params.height)) {
                final int viewWidth = View.MeasureSpec.getSize(size.width);
                // Example: a width of 1080 with no padding and a ratio of 3/4 gives 1080 / 0.75 =
                // 1440, which resolveSize then limits by the incoming spec.
                final int viewHeight = (int) ((viewWidth - paddingHorizontal) / aspectRatio + paddingVertical);
                size.height = View.MeasureSpec.makeMeasureSpec(View.resolveSize(viewHeight, size.height),
                        MeasureSpec.EXACTLY);
            } else if (LayoutSizeUtils.isSpecialLayoutSize(params.width)) {
                final int viewHeight = View.MeasureSpec.getSize(size.height);
                // Example: a height of 1440 with no padding and a ratio of 3/4 gives a width of
                // 1080.
                final int viewWidth = (int) ((viewHeight - paddingVertical) * aspectRatio + paddingHorizontal);
                size.width = View.MeasureSpec.makeMeasureSpec(View.resolveSize(viewWidth, size.width),
                        MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(sizeHolder.width, sizeHolder.height);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Every surface change reruns the full preview setup, including the parameters and the
        // orientation.
        startCameraPreview();
    }

    private void startCameraPreview() {
        try {
            initHolder();

            camera.setPreviewDisplay(surfaceHolder);

            Camera.Parameters params = camera.getParameters();
            params.setPictureFormat(ImageFormat.JPEG);

            params.setPreviewSize(mWidth, mHeight);

            camera.setParameters(params);

            if (DeviceUtil.isSdkAtLeast9()) {
                final Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                // The back camera uses the orientation reported by its sensor, while any other
                // camera is always rotated 90 degrees.
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    camera.setDisplayOrientation(info.orientation);
                    updateAspectRatio(info.orientation);
                } else {
                    camera.setDisplayOrientation(90);
                    updateAspectRatio(90);
                }
            }
            camera.startPreview();
        } catch (Throwable t) {
            t.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(getResources().getString(R.string.chat_video_txt_open_fail));
            }
        }
    }

    /**
     * 90 or 270 degrees gives a 3/4 ratio; any other value, for example 0, gives 4/3.
     */
    private void updateAspectRatio(int deg) {
        float f;
        switch (deg) {
            case 90:
            case 270:
                f = 3f / 4f;
                break;
            default:
                f = 4f / 3f;
                break;
        }

        // Requests layout only when the ratio actually changes, so repeated preview setups do not
        // force re-measuring.
        if (f != aspectRatio) {
            aspectRatio = f;
            requestLayout();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (DeviceUtil.isSdkAtLeast9()) {
                Camera.CameraInfo currentCameraInfo = new Camera.CameraInfo();
                int cameraCount = Camera.getNumberOfCameras();
                // Stops at the first back-facing camera. If there is none, camera stays null, the
                // next call throws, and the catch reports the open failure.
                for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                    Camera.getCameraInfo(camIdx, currentCameraInfo);
                    if (currentCameraInfo.facing == backFacing) {
                        camera = Camera.open(camIdx);
                        cameraId = camIdx;
                        break;
                    }
                }
            } else {
                cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
                camera = Camera.open();
            }
            camera.setPreviewDisplay(surfaceHolder);
        } catch (Throwable t) {
            t.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(getResources().getString(R.string.chat_video_txt_open_fail));
            }
        }
    }

    public Camera getCamera() {
        return camera;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // Recording is stopped first so the recorder gives the camera back before the preview
            // stops and the camera is released.
            stopRecording();
            camera.stopPreview();
            camera.release();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final boolean startRecording(String createFile, int WEcharCameraDegree, int safeCameraDegree) {
        boolean block = false;
        // Calling this while recording only stops and returns false; it does not start a new
        // recording.
        if (recording) {
            stopRecording();
        } else {
            recording = true;
            try {
                // The camera must be unlocked before MediaRecorder can use it;
                // releaseFailedRecorder and stopRecording lock it again.
                camera.unlock();

                mediaRecorder = new MediaRecorder();
                mediaRecorder.setCamera(camera);

                if (DeviceUtil.isSdkAtLeast9()) {
                    // Any facing other than front uses the first degree argument; the front camera
                    // uses the second.
                    int orientationHint = cameraFacing != frontFacing ? WEcharCameraDegree : safeCameraDegree;
                    mediaRecorder.setOrientationHint(orientationHint);
                }

                // Sources are set before the output format, and the format before the encoders, as
                // MediaRecorder requires.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setVideoEncodingBitRate(bitRate);

                mediaRecorder.setOutputFile(createFile);
                mediaRecorder.setVideoSize(mWidth, mHeight);

                // AAC audio is used from API 10 on; earlier versions get the default encoder.
                boolean m = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1;
                if (m) {
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                } else {
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                }
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

                mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
                // prepare() can throw IOException, for example for an unusable output path, which
                // is reported with the storage-failure string.
                mediaRecorder.prepare();
                mediaRecorder.start();
                // true is returned only when the recorder has actually started.
                block = true;
            } catch (RuntimeException e) {
                e.printStackTrace();
                releaseFailedRecorder();
                recording = false;
                if (errorListener != null) {
                    errorListener.onError(getResources().getString(R.string.chat_video_txt_open_fail));
                }
            } catch (IOException e) {
                e.printStackTrace();
                releaseFailedRecorder();
                if (errorListener != null) {
                    errorListener.onError(getResources().getString(R.string.chat_video_txt_sd_fail));
                }
                recording = false;
            }
        }
        return block;
    }

    /**
     * Releases the half-built recorder and locks the camera again, so the preview keeps ownership
     * of it after a failed start.
     */
    private void releaseFailedRecorder() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            if (camera != null) {
                camera.lock();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public final void stopRecording() {
        try {
            if (recording) {
                try {
                    // Failures from stop() are only printed, so reset, release and relocking the
                    // camera still run.
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
                camera.lock();
                recording = false;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            recording = false;
        }
    }

    public final void switchCamera() {
        try {
            // Any running recording is ended before the camera it uses is released.
            stopRecording();
            Camera.CameraInfo info = new Camera.CameraInfo();
            int cameraCount = Camera.getNumberOfCameras();
            for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                Camera.getCameraInfo(camIdx, info);

                // Picks the first camera whose facing is the opposite of the current one. If none
                // exists, the loop ends and the current camera stays open.
                if (cameraFacing == frontFacing && info.facing == backFacing) {

                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    camera = Camera.open(camIdx);
                    cameraId = camIdx;
                    // Runs after cameraId is updated, because the preview setup reads it to choose
                    // the orientation.
                    startCameraPreview();
                    cameraFacing = backFacing;
                    break;

                } else if (cameraFacing == backFacing && info.facing == frontFacing) {

                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    camera = Camera.open(camIdx);
                    cameraId = camIdx;
                    startCameraPreview();
                    cameraFacing = frontFacing;
                    break;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            recording = false;
            if (errorListener != null) {
                errorListener.onError(getResources().getString(R.string.chat_video_txt_switch_fail));
            }
        }
    }
}
