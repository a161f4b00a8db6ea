/*
 * Records video into the cache path for a client id, for at most 15 seconds, with start/stop,
 * done, cancel and camera-switch controls. An accelerometer listener updates recordRotation and
 * previewRotation until recording starts, when it is unregistered so the rotations in use stay
 * fixed. timerTask runs every 500 ms on the main Handler, updates the time label, blinks the state
 * image, and calls finishRecording at the limit. finishRecording returns RESULT_OK with the client
 * id and whole seconds; cancel deletes the file and returns RESULT_CANCELED, and a recorder error
 * also returns RESULT_CANCELED. Each button press makes all four buttons unclickable for one
 * second.
 */
package com.syvitia.android.fenbevo.ui.video;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.widget.VideoSurfaceView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class VideoRecordActivity extends BaseActivity implements View.OnClickListener,
        VideoSurfaceView.ErrorListener {

    private VideoSurfaceView surfaceView;

    private ImageButton switchButton;
    private Button startButton;
    private TextView cancelText;
    private TextView doneText;

    private ImageView stateImage;
    private TextView timeText;

    /**
     * Stays null until recording starts; cancel deletes it only if it was set and exists.
     */
    private File videoFile;
    private String clientId;

    /**
     * Created with the activity on the main thread, so the timer and unlock tasks run on the UI
     * thread and can touch views and fields directly.
     */
    private Handler mHandler = new Handler();
    /**
     * Created on the first call to lockButtonsBriefly and reused after that.
     */
    private Runnable hideButtonsTask;

    private SensorManager sensorManager;
    private Sensor sensor;

    private OrientationListener orientationListener;
    /**
     * These starting values hold until the orientation listener sees a reading that falls inside
     * one of its ranges.
     */
    private int recordRotation = 90;
    private int previewRotation = 90;

    /**
     * At 500 ms per tick, the label refreshes twice a second and the state image changes every
     * tick, so it blinks once per second.
     */
    private final int tickMs = 500/*ms*/;
    /**
     * Whole seconds from integer division, so 14,999 ms elapsed gives 14.
     */
    private long elapsedSeconds = 0L;
    private final int maxSeconds = 15;
    /**
     * Zero means the timer has not run yet; the first tick stores the current time here.
     */
    private long startTime = 0L;
    private boolean toggleState = true;
    private Runnable timerTask = new Runnable() {

        @Override
        public void run() {

            // The first tick, posted with no delay when recording starts, only sets the start
            // time, so elapsedSeconds keeps its earlier value for that tick.
            if (0L == startTime) {
                startTime = System.currentTimeMillis();
            } else {
                elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000L;
            }

            // With maxSeconds at 15, recording ends on the first tick at or after 15,000 ms, since
            // that is when the division first gives 15.
            if (elapsedSeconds >= maxSeconds) {
                stopTimer();
                finishRecording();
            } else {
                if (elapsedSeconds == (long) (1 * 60)) {
                    timeText.setText("1:00");
                } else {
                    // Seconds are padded to two digits: 7 shows as "0:07" and 12 as "0:12".
                    timeText.setText("0:" + (elapsedSeconds < 10 ? "0" + elapsedSeconds : elapsedSeconds));
                }

                // Switching between no background and the state drawable on each tick makes the
                // blink.
                if (toggleState) {
                    stateImage.setBackgroundDrawable(null);
                    toggleState = false;
                } else {
                    stateImage.setBackgroundResource(R.drawable.video_record_state_up);
                    toggleState = true;
                }

                // The task posts itself again; stopTimer and onFinish remove the pending post to
                // end the loop.
                mHandler.postDelayed(timerTask, tickMs);
            }
        }
    };

    @Override
    public final boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_record_activity);

        // 初始化录制视频组件
        surfaceView = (VideoSurfaceView) findViewById(R.id.surfaceView);
        // Recorder errors come back to this activity through onError.
        surfaceView.setmVideoSurfaceViewException(this);

        cancelText = (TextView) findViewById(R.id.camera_video_cancel);
        cancelText.setOnClickListener(this);
        doneText = (TextView) findViewById(R.id.camera_video_done);
        doneText.setOnClickListener(this);
        startButton = (Button) findViewById(R.id.camera_video_start);
        startButton.setOnClickListener(this);
        switchButton = (ImageButton) findViewById(R.id.video_record_switch);
        switchButton.setOnClickListener(this);
        // The camera switch is hidden when DeviceUtil.isSdkAtLeast9 returns false.
        if(!DeviceUtil.isSdkAtLeast9()) {
            switchButton.setVisibility(View.GONE);
        }

        timeText = (TextView) findViewById(R.id.video_record_time);
        stateImage = (ImageView) findViewById(R.id.video_record_state);

        // After recreation the client id comes from the bundle written in onSaveInstanceState.
        if (null != savedInstanceState) {
            clientId = savedInstanceState.getString("key_video_client_id");
        } else {
            clientId = getIntent().getStringExtra("key_video_client_id");
        }

        // Any old thumbnail for this client id is deleted before a new recording is made.
        String thumbname = VideoUtils.getThumbnailPath(clientId);
        FileUtils.deleteFileOrDirByPath(thumbname);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer readings feed OrientationListener, which picks the rotations for the
        // next recording.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new OrientationListener();
        // Unregistered when start is tapped, while paused and again in onFinish.
        sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected final void onFinish() {
        // Pending unlock and timer posts are removed so that neither runs against the views after
        // the activity finishes.
        if (null != hideButtonsTask) {
            mHandler.removeCallbacks(hideButtonsTask);
        }

        mHandler.removeCallbacks(timerTask);

        // Any exception from unregistering, for example after onPause has already done it, is
        // swallowed.
        try {
            sensorManager.unregisterListener(orientationListener);
        } catch (Exception e) {
        }
    }

    private void setButtonsClickable(boolean clickable) {
        cancelText.setClickable(clickable);
        doneText.setClickable(clickable);
        switchButton.setClickable(clickable);
        startButton.setClickable(clickable);
    }

    /**
     * All buttons become unclickable at once and the shared task makes them clickable again after
     * 1000 ms, which absorbs fast repeated taps.
     */
    private void lockButtonsBriefly() {
        setButtonsClickable(false);

        if (null == hideButtonsTask) {
            hideButtonsTask = new Runnable() {

                @Override
                public void run() {
                    setButtonsClickable(true);
                }
            };
        }

        mHandler.postDelayed(hideButtonsTask, 1000 /* milliseconds */);
    }

    public static void launch(int requestCode, Activity context, String clientId) {
        Intent intent = new Intent();
        intent.setClass(context, VideoRecordActivity.class);
        intent.putExtra("key_video_client_id", clientId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key_video_client_id", clientId);
    }

    private void stopTimer() {
        mHandler.removeCallbacks(timerTask);
    }

    private void stopRecording() {
        // The recording flag guards this, so a call when nothing is recording does nothing.
        if (surfaceView.recording) {
            surfaceView.stopRecording();
            startButton.setBackgroundResource(R.drawable.camera_take_normal);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen while recording ends the recording and returns it as a finished
        // result, rather than cancelling it.
        if (surfaceView.recording) {
            finishRecording();
        }
        sensorManager.unregisterListener(orientationListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered again only when not recording, so the rotations stay fixed
        // during a recording.
        if (!surfaceView.recording) {
            sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.camera_video_done:
            lockButtonsBriefly();
            // Done when not recording only locks the buttons and leaves the screen open.
            if (surfaceView.recording) {
                finishRecording();
            }
            break;
        case R.id.camera_video_cancel:
            lockButtonsBriefly();
            // This calls the view directly, without the recording guard used in stopRecording,
            // before the file is deleted.
            surfaceView.stopRecording();
            if (videoFile != null && videoFile.exists()) {
                videoFile.delete();
            }
            setResult(RESULT_CANCELED, new Intent());
            finish();
            break;
        case R.id.camera_video_start:
            lockButtonsBriefly();

            if (!surfaceView.recording) {// 表示未开始录像
                switchButton.setVisibility(View.GONE);
                // 未录制则点击后开始录制
                if (surfaceView.recording) {
                    startButton.setBackgroundResource(R.drawable.chat_record_video_normal_btn);
                } else {
                    startButton.setBackgroundResource(R.drawable.chat_record_video_recording_btn);
                }
                // The path comes from the client id through getVideoCachePath, the same call
                // VideoPreviewActivity uses to find the file again.
                videoFile = new File(VideoUtils.getVideoCachePath(clientId));
                // The rotations set by the listener at this moment are the ones used for the whole
                // recording.
                surfaceView.startRecording(videoFile.getPath(), recordRotation, previewRotation);

                // A zero delay makes the first tick run at once and store startTime.
                mHandler.postDelayed(timerTask, 0);
            } else {
                // 录制中 点击后结束录制
                finishRecording();
            }
            // This runs after both start and stop, so orientation changes are ignored from the
            // first press on.
            sensorManager.unregisterListener(orientationListener);
            break;
        case R.id.video_record_switch:
            lockButtonsBriefly();
            surfaceView.switchCamera();
            // The start button goes back to its normal drawable after a camera switch.
            startButton.setBackgroundResource(R.drawable.camera_take_normal);
            break;
        }
    }

    private void finishRecording() {
        // The timer stops first so that no pending tick can call finishRecording a second time.
        stopTimer();
        stopRecording();
        Intent i = new Intent();
        i.putExtra("key_video_client_id", clientId);
        // The length is whole seconds: stopping at 9.7 s reports 9.
        i.putExtra("key_video_time_length", (int) elapsedSeconds);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public final void onError(String message) {
        // The error message is shown as a long toast, and the recording file is left in place.
        ToastUtil.showToast(message, Toast.LENGTH_LONG);
        stopRecording();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Turns accelerometer readings into a screen angle and picks the matching recordRotation and
     * previewRotation pair.
     */
    public final class OrientationListener implements SensorEventListener {
        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public final void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            int ORIENTATION_UNKNOWN = -1;
            int orientation = ORIENTATION_UNKNOWN;
            // The three axes are negated before the angle is worked out.
            float X = -values[0];
            float Y = -values[1];
            float Z = -values[2];
            // This is the squared length of the reading in the screen plane; the angle is used
            // only when it is at least a quarter of Z squared, so a device lying flat leaves
            // orientation at -1 and nothing changes.
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the y value
            if (magnitude * 4 >= Z * Z) {
                // Converts radians to degrees (180 divided by pi).
                float OneEightyOverPi = 57.29577957855f;
                // Example: raw values (9.8, 0, 0) give X = -9.8 and Y = 0, so atan2(0, -9.8) is
                // 180 degrees, orientation is 90 - 180 = -90, and it normalizes to 270.
                float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }

            // All the range bounds are strict, so readings of exactly 0, 45, 135, 225 or 315, and
            // unknown readings of -1, match no branch and keep the previous rotations; 270, as in
            // the example above, gives 0 and 0.
            if (orientation > 45 && orientation < 135) {
                LogUtils.debugLink("切换成横屏 180");
                recordRotation = 180;
                previewRotation = 180;
            } else if (orientation > 135 && orientation < 225) {
                LogUtils.debugLink("切换成竖屏 270");
                recordRotation = 270;
                previewRotation = 90;
            } else if (orientation > 225 && orientation < (315)) {
                LogUtils.debugLink("切换成横屏 0");
                recordRotation = 0;
                previewRotation = 0;

            } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                LogUtils.debugLink("切换成竖屏 90");
                recordRotation = 90;
                previewRotation = 270;
            }
        }
    }
}
