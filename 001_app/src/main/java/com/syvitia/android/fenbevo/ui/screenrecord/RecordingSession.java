/*
 * Runs one screen recording from countdown to result notification. startCountdown posts ticks to
 * startHandler on the main looper, which shows a countdown toast. On the zero tick it reads the
 * recording settings from MingleConfig, sizes the frame and prepares a MediaRecorder. It then
 * mirrors the screen into the recorder's surface through a MediaProjection virtual display and
 * starts it. The running flag orders start and stop, and an optional time-limit Timer posts to
 * stopHandler, which calls stopRecording on the main thread. stopRecording releases the recorder
 * and display, triggers a media scan and calls showNotification, which posts the notification,
 * extracts a thumbnail in the background, reposts it with the picture and then calls
 * onRecordingFinished.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowManager;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.app.framework.util.ExToast;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.TimeUtil;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

/**
 * Manages the state of a recording session
 */
public final class RecordingSession {
    /**
     * Source of system services, resources, layout inflation and the media-scan broadcast.
     */
    final Context mContext;
    /**
     * Together with resultCode, this is the screen-capture grant that is handed to
     * getMediaProjection on the zero tick.
     */
    final Intent projectionData;
    final int resultCode;
    /**
     * Target directory for the .mp4; it is created on demand at the zero tick, and recording
     * aborts if it can't be made.
     */
    final File saveDirectory;
    final RecordingCallback callback;
    private final WindowManager windowManager;
    /**
     * When false, no countdown is shown and only the zero tick is posted, one second after
     * startCountdown.
     */
    private boolean showCountdown;

    /**
     * One-second elapsed-time ticker, owned by setRecordingActive.
     */
    private Timer countTimer;

    final MediaProjectionManager projectionManager;
    /**
     * Created and prepared on the zero tick; stopped and released in stopRecording.
     */
    MediaRecorder mediaRecorder;
    MediaProjection mediaProjection;
    VirtualDisplay virtualDisplay;

    String outputPath;
    File outputFile;

    /**
     * Countdown toast, created on the first non-zero tick and cleared on the zero tick so the next
     * session builds a new one.
     */
    ExToast progressDialog;

    /**
     * Set only once the recorder is prepared; stopRecording requires it, and stopHandler checks it
     * so late time-limit ticks after a stop do nothing.
     */
    boolean running;
    long startTimeNanos;

    /**
     * Time-limit timer, created at the zero tick only when screen_record_time_open is on.
     */
    Timer durationTimer;

    /**
     * Only stores arguments and looks up services; no recorder, projection or file exists until
     * the zero tick reaches startHandler.
     */
    RecordingSession(Context context, RecordingCallback callback, int resultCode,
                     Intent data, Boolean showCountdown, Integer timeLimitIndex, Integer outputSizeIndex) {
        mContext = context;
        this.callback = callback;
        this.resultCode = resultCode;
        projectionData = data;
        this.showCountdown = showCountdown;

        saveDirectory = new File(FileStorage.getRecordVideoDir());
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        projectionManager =
                (MediaProjectionManager)context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * Names each output file from its start time at one-second resolution: PelvoBex_ followed by
     * year-month-day-hour-minute-second and .mp4.
     */
    final DateFormat fileNameFormat = DateFormats.createFormat("'PelvoBex_'yyyy-MM-dd-HH-mm-ss'.mp4'");

    public final void startCountdown() {
        // Posts the countdown ticks; the tick with 0 starts the recording
        LogUtils.debugLink("Adding overlay view to window.");
        // With the countdown, arg1 values 3, 2, 1 and 0 are posted at delays of 0, 1000, 2000 and
        // 3000 ms, so recording begins three seconds after the call.
        if (showCountdown) {
            for (int i = 3;i >= 0;i--){
                startHandler.sendMessageDelayed(
                        startHandler.obtainMessage(100, i, 0), (3 - i) * 1000);
            }
        } else {
            startHandler.sendMessageDelayed(startHandler.obtainMessage(100, 0, 0), 1000);
        }
    }

    /**
     * Because this handler uses the main looper, the ticks arrive in order and all recorder setup
     * runs on the main thread; what 100 carries the remaining seconds in arg1.
     */
    private Handler startHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                int seconds = msg.arg1;
                if (seconds != 0) {
                    // Built lazily on the first visible tick (3 with the countdown) and reused for
                    // the later ones.
                    if (progressDialog == null){
                        progressDialog = new ExToast(mContext);
                        progressDialog.initView();
                        progressDialog.show();
                    }
					progressDialog.showCountDown(seconds, R.anim.anim_toast_alpha);
			        NotifyManager.getGroupNotifier(mContext).showControlNotification(4, "");
                } else {

                    // Zero tick: from here the session reads its settings, shows the guide prompt
                    // and starts the recorder.
                    MingleConfig mingleConfig = MingleConfig.getInstance();
                    boolean isFirst = mingleConfig.getBoolean("screen_record_first", true);
                    boolean isOpen = mingleConfig.getBoolean("screen_record_open", Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
                    // Without a countdown the toast was never created, so it is still null here.
                    if (progressDialog != null){
		                progressDialog.hide();
		                progressDialog = null;
                    }

                    ExToast toast = new ExToast(mContext);
                    LayoutInflater localLayoutInflater = LayoutInflater.from(mContext);
                    View promptView = localLayoutInflater.inflate(R.layout.layout_screenrecord_prompt_view, null);
                    TextView tvPrompt = (TextView) promptView.findViewById(R.id.tv_promp);
                    tvPrompt.setText(R.string.screenrec_txt_guide1);
                    toast.setView(promptView);
                    // Shows the guide prompt at the top centre, with the ExToast duration set to
                    // 4.
                    toast.mDuration = 4;
                    toast.toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                    // The first-run flag is cleared only while it is still set and
                    // screen_record_open is on, which defaults to true from API 21.
                    if (isFirst && isOpen) {
                        mingleConfig.putBoolean2("screen_record_first", false);
                        mingleConfig.apply();
                    }
                    // Returns before any recorder exists, so running stays false and no callback
                    // fires.
                    if (!saveDirectory.exists() && !saveDirectory.mkdirs()) {
	                    ToastUtil.showToast(R.string.me_privacy_tips_savefail, Toast.LENGTH_SHORT);
                        return;
                    }

                    // 录制时的参数
                    boolean isOpenVoice = MingleConfig.getInstance().getBoolean("screen_record_voice", false);
                    boolean isOpenTime = MingleConfig.getInstance().getBoolean("screen_record_time_open", true);
                    int pictureIndex = MingleConfig.getInstance().getInt("screen_record_picture_percent", 0);

                    int timeLimitLength = MingleConfig.getInstance().getInt("screen_record_time_num", 3);

                    // Quality index 0 gives 1,000,000 bps; any other index gives 5,000,000 bps.
                    int videoBitRate = 1 * 1000 * 1000;
                    if (pictureIndex == 0) {
                        videoBitRate = 1 * 1000 * 1000;
                    } else {
                        videoBitRate = 5 * 1000 * 1000;
                    }

                    // Determine relevant recording info based on application settings and API level
                    int displayWidth, displayHeight, displayDensity;
                    boolean isLandscape;
                    // CamcorderProfile quality: index 0 maps to 5 (720p), index 1 to 1 (high), and
                    // any other index keeps 4.
                    int quality = 4;
                    int percentIndex = MingleConfig.getInstance().getInt("screen_record_picture_percent", 0);
                    switch (percentIndex) {
                        case 0:// CamcorderProfile.QUALITY_720P
                            quality = 5;
                            break;
                        case 1:// CamcorderProfile.QUALITY_HIGH
                            quality = 1;
                            break;
                    }
                    // Orientation decides which profile dimension is compared with the screen
                    // width.
                    isLandscape = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    WindowManager windowManager = (WindowManager) RecordingSession.this.mContext.getSystemService(Context.WINDOW_SERVICE);
                    // Real metrics are read only on API 21 and up; below that the fresh
                    // DisplayMetrics stays all zero.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
                    }
                    displayWidth = displayMetrics.widthPixels;
                    displayHeight = displayMetrics.heightPixels;
                    displayDensity = displayMetrics.densityDpi;
                    CamcorderProfile camcorderProfile = CamcorderProfile.get(quality);
                    // With no profile for this quality, both sizes become -1 and the frame rate
                    // falls back to 15.
                    int cameraWidth = camcorderProfile != null ? camcorderProfile.videoFrameWidth : -1;
                    int cameraHeight = camcorderProfile != null ? camcorderProfile.videoFrameHeight : -1;
                    int cameraFrameRate = camcorderProfile != null ? camcorderProfile.videoFrameRate : 15;

                    VideoConfig recordingInfo = null;
                    LogUtils.debug("RecordingSession", "--getRecordingInfo --displayWidth: " + displayWidth + " displayHeight: "
                        + " displayDensity: " + displayDensity + " isLandscape:" + isLandscape + " cameraWidth: " + cameraWidth
                        + " cameraHeight: " + cameraHeight + "  cameraFrameRate: " + cameraFrameRate
                        + " sizePercentage: " + (int)(0.5F * 100));
                    // The target frame is half the display, because (int)(0.5F * 100) is 50; a
                    // 1080x1920 screen gives 540x960.
                    int frameWidth = displayWidth * (int)(0.5F * 100) / 100;
                    int frameHeight = displayHeight * (int)(0.5F * 100) / 100;
                    // Both sizes are -1 only when there is no profile, and then the half-size
                    // frame is used as is.
                    if (cameraWidth == -1 && cameraHeight == -1) {
                        recordingInfo = new VideoConfig(frameWidth, frameHeight, cameraFrameRate, displayDensity, quality);
                    } else {
                        // Camera frame size in the current orientation
                        int cameraFrameWidth = isLandscape ? cameraWidth : cameraHeight;
                        int cameraFrameHeight = isLandscape ? cameraHeight : cameraWidth;
                        // If the oriented profile frame covers the half-size frame on both axes,
                        // the half-size frame is used.
                        if (cameraFrameWidth >= frameWidth && cameraFrameHeight >= frameHeight) {
                            recordingInfo = new VideoConfig(frameWidth, frameHeight, cameraFrameRate, displayDensity, quality);
                        } else {
                            // Otherwise one profile dimension is kept and the other is rescaled to
                            // the screen's aspect ratio. Example: a portrait 1600x2560 display
                            // gives 800x1280; against a 720x1280 oriented profile, 720 < 800, so
                            // the height becomes 1280*720/800 = 1152, giving 720x1152.
                            if (isLandscape) {
                                cameraFrameWidth = frameWidth * cameraFrameHeight / frameHeight;
                            } else {
                                cameraFrameHeight = frameHeight * cameraFrameWidth / frameWidth;
                            }
                            LogUtils.debug("RecordingSession", "-- calculateRecordingInfo-frameWidth:" + cameraFrameWidth
                                + " frameHeight: " + cameraFrameHeight + " cameraFrameRate: " + cameraFrameRate
                                + " displayDensity: " + displayDensity);
                            recordingInfo = new VideoConfig(cameraFrameWidth, cameraFrameHeight, cameraFrameRate, displayDensity, quality);
                        }
                    }

                    // MediaRecorder needs its sources set before setOutputFormat, and the encoder,
                    // size and bitrate after it; reordering these calls makes it throw
                    // IllegalStateException.
                    mediaRecorder = new MediaRecorder();
                    mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                    // The microphone is added only when screen_record_voice is on; the audio
                    // encoder below uses the same flag, so source and encoder stay paired.
                    if (isOpenVoice) {
                        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    }
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    // The frame rate is set to 15 here; of VideoConfig, only width, height and
                    // density are read in this method.
                    mediaRecorder.setVideoFrameRate(15);
                    mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                    mediaRecorder.setVideoSize(recordingInfo.width, recordingInfo.height);
                    mediaRecorder.setVideoEncodingBitRate(videoBitRate);
                    if (isOpenVoice) {
                        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    }

                    // Start recording
                    String outputFileName = fileNameFormat.format(new Date());
                    outputPath = new File(saveDirectory, outputFileName).getAbsolutePath();
                    outputFile = new File(saveDirectory, outputFileName);
                    mediaRecorder.setOutputFile(outputPath);
                    LogUtils.debug("RecordingSession", "-- startRecording recorder: " + mediaRecorder);

                    // If prepare fails, the recorder is released and the method returns before
                    // running is set, leaving the session not started.
                    try {
                        mediaRecorder.prepare();
                    } catch (IOException e) {
                        // 录屏启动异常
			            ToastUtil.showErrorToast(R.string.screenrec_err_system);
                        e.printStackTrace();
                        LogUtils.error("RecordingSession", "-- recorder.prepare() IOException : " + e.getMessage());
                        mediaRecorder.release();
                        return;
                    }

                    // The virtual display renders the screen into the recorder's input surface at
                    // the computed size and density; start() is called only after it is attached.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mediaProjection = projectionManager.getMediaProjection(resultCode, projectionData);
                        Surface surface = mediaRecorder.getSurface();
                        LogUtils.debug("RecordingSession", "--startRecording: surface: " + surface + " recordingInfo:" + recordingInfo
                            + " projection:" + mediaProjection);
                        virtualDisplay = mediaProjection.createVirtualDisplay("wegames",
                                recordingInfo.width,
                                recordingInfo.height,
                                recordingInfo.density,
                                DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                                surface,
                                null,
                                null);
                        mediaRecorder.start();
                    }

                    // The session is marked live before the callback and timers, so a stop message
                    // can act from here on.
                    running = true;
                    startTimeNanos = System.nanoTime();
                    callback.onStart();

                    LogUtils.debugLink("Screen recording started.");

                    // The limit is read in minutes from screen_record_time_num, default 3, which
                    // gives 180000 ms. The task repeats at that period, but stopHandler ignores it
                    // once running is false.
                    if (isOpenTime) {
                        if (durationTimer == null) {
                            durationTimer = new Timer();
                        }
                        long millisDelay = timeLimitLength * 60 * 1000;
                        durationTimer.schedule(new StopRecordingTask(), millisDelay, millisDelay);
                    }

                    // Starts the elapsed-time ticker and float window only after recording is
                    // live.
                    setRecordingActive(true);
                }
            }
        }
    };

    /**
     * The Timer thread posts here, so the time-limit stop runs on the main thread like the start;
     * messages are dropped when nothing is recording.
     */
    final Handler stopHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (running) {
                stopRecording();
            }
        }
    };

    /**
     * Value shown in the float window and notification; it is reset on each start and incremented
     * by countTimer's task.
     */
    int secondsElapsed = 0;

    /**
     * Runs on the Timer's own thread and only posts a message; stopHandler does the actual stop.
     */
    private final class StopRecordingTask extends TimerTask {
        @Override
        public void run() {
            stopHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Stops recording the screen.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void stopRecording() {
        // The UI and config are reset before the running check, so a call while idle still updates
        // the notification and float window before throwing.
        setRecordingActive(false);
        MingleConfig.getInstance().putBoolean2("screen_record_start", false);
        MingleConfig.getInstance().apply();

        LogUtils.debugLink("Stopping screen recording...");
        if (!running) {
            throw new IllegalStateException("Not running.");
        }
        running = false;

        // The projection is stopped before the recorder. If either call throws, onStop still runs
        // and the recorder and virtual display are released before the original throwable is
        // rethrown, which skips the media scan and the notification.
        try {
            if (mediaProjection != null) {
                mediaProjection.stop();
            }

            if (mediaRecorder != null) {
                mediaRecorder.stop();
            }
        } catch (Throwable e) {
            try {
                callback.onStop();
            } catch (RuntimeException re) {
                // ignore; the failure of the stop() calls above is rethrown
            }
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
            if (virtualDisplay != null) {
                virtualDisplay.release();
            }
            throw e;
        }
        // On the normal path the callback runs before the recorder and display are released.
        callback.onStop();

        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }

        LogUtils.debug("RecordingSession", "Screen recording stopped. Notifying media scanner of "
                + "new video" + ".outputFile: " + outputPath);

        // The small float window is shown in state 0 only if screen_float_open is set, which
        // defaults to true only on API 21 and 22.
        if (MingleConfig.getInstance().getBoolean("screen_float_open", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M))) {
            FloatWindowManager.createSmallWindow(0);
        }
        // Lets the media scanner index the new file; contentUri is a file: Uri that is reused for
        // the notification and thumbnail.
        final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        final Uri contentUri = Uri.fromFile(outputFile);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);

        // First pass, with no bitmap; showNotification then fetches a frame and may call itself
        // again.
        showNotification(contentUri, null);

        // Nulled after cancel because a cancelled Timer rejects new tasks; the next start creates
        // a fresh one.
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
    }

    /**
     * Listener for on recording finished events.
     */
    interface RecordingCallback {
        /**
         * Callback for when a recording is started.
         */
        void onStart();

        /**
         * Callback for when a recording is stopped.
         */
        void onStop();

        /**
         * Called once per stop, after the result notification is final: either after the thumbnail
         * pass or when no frame could be extracted.
         */
        void onRecordingFinished();
    }

    /**
     * Video configuration
     */
    static final class VideoConfig {
        /**
         * Immutable frame size, frame rate, density and profile quality, chosen at the zero tick.
         */
        final int width, height, frameRate, density, quality;

        VideoConfig(int width, int height, int frameRate, int density, int quality) {
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.density = density;
            this.quality = quality;
        }
    }

    /**
     * Normally runs twice per stop. The first call, with a null bitmap, posts the plain
     * notification and starts frame extraction; the second, with the frame, reposts it with a
     * picture.
     */
    void showNotification(final Uri contentUri, Bitmap bitmap) {
        LogUtils.debug("RecordingSession", "--showNotification: Uri: " + contentUri + " Bitmap: " + bitmap);

        // The duration in ms is truncated to seconds, and getVideoDuration returns 0 on failure; a
        // non-empty file shorter than a second (800 ms gives 0) is shown as 1.
        int videoLength = (int)getVideoDuration(outputFile.getPath()) / 1000;
        if (videoLength == 0 && outputFile.length() > 0) {
            videoLength = 1;
        }

        String title = mContext.getString(R.string.screenrec_txt_msg_record);
        Intent videoIntent = new Intent(mContext, RecordSelectVideoPreviewActivity.class);
        videoIntent.putExtra("extrs_videopath", outputFile.getAbsolutePath());
        videoIntent.putExtra("extrs_videolength", videoLength);
        videoIntent.putExtra("extrs_is_hidebottom", false);
        videoIntent.putExtra("extrs_select_txt", "");
        videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of an existing matching
        // pending intent with this recording's values.
        PendingIntent videoPendingIntent = PendingIntent.getActivity(mContext, 0, videoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        LogUtils.debug("RecordingSession", "--showNotification file: " + outputFile + " length: " + videoLength + " isHide: " + false);

        // The notification, thumbnail crop and vibration happen only on API 21 and up; older
        // versions go straight to the finish step below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Notification.Builder builder = new Notification.Builder(mContext)
                    .setContentTitle(title)
                    .setContentText(mContext.getString(R.string.screenrec_txt_msg_check))
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setSmallIcon(R.drawable.ic_screenrecord_small_video)
                    .setContentIntent(videoPendingIntent)
                    .setAutoCancel(true);
            // Centre-crops the frame to a square for the large icon, with min and bottom ending as
            // the crop's width and height. A 1080x1920 frame gives top = (1920-1080)/2 = 420 and a
            // 1080x1080 crop; a 1920x1080 frame gives left = 420.
            if (bitmap != null) {
                int min = bitmap.getWidth();
                int bottom = bitmap.getHeight();
                int left = 0;
                int top = 0;
                if (min > bottom) {
                    left = (min - bottom) / 2;
                    min = bottom;
                } else {
                    top = (bottom - min) / 2;
                    bottom = min;
                }
                Bitmap videoScalePic = Bitmap.createBitmap(bitmap, left, top, min, bottom, null, true);
                builder.setLargeIcon(videoScalePic).setStyle(new Notification.BigPictureStyle().setBigContentTitle(title)
                        .bigPicture(bitmap));
            }

            Notification videoNotification = builder.build();
            mContext.getString(R.string.gametool_btn_startrec);

            // Fixed id 51, so the thumbnail pass replaces the first notification instead of adding
            // a second.
            getNotificationManager().notify(51, videoNotification);

            Vibrator vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern is 300, 400, 300, 400: wait 300 ms, vibrate 400 ms, twice, and -1 means
            // no repeat. Each pass vibrates.
            long[] pattern = new long[4];
            for (int i = 0;i < 2;i++) {
                pattern[2*i] = 300;
                pattern[2*i+1] = 400;
            }
            vibrator.vibrate(pattern, -1);
        }

        // A non-null bitmap marks the second pass, so the session finishes; otherwise a frame is
        // extracted off the main thread.
        if (bitmap != null) {
            callback.onRecordingFinished();
        } else {
            bolts.Task.callInBackground(new ResultTask() {
                @Override
                public Object doInBackground(Object param) {
                    Bitmap bitmap = null;
                    // Below API 21 no frame is extracted, so onPostResult receives null and
                    // finishes directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(mContext, contentUri);
                            // With no time argument a representative frame is returned; a null
                            // result leaves the notification without a picture.
                            bitmap = mediaMetadataRetriever.getFrameAtTime();
                        } finally {
                            try {
                                mediaMetadataRetriever.release();
                            } catch (IOException e) {
                                Log.e("TAG", "MediaMetadataRetriever release " + e);
                            }
                        }
                    }
                    return bitmap;
                }
                @Override
                public void onPostResult(Object bitmap) {
                    if (bitmap != null) {
                        showNotification(contentUri, (Bitmap)bitmap);
                    } else {
                        callback.onRecordingFinished();
                    }
                }
            });
        }
    }

    /**
     * Handles a delete request: it cancels notification 522592, then deletes the content Uri
     * carried as the intent data on a background thread.
     */
    public static final class DeleteRecordingBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            final NotificationManager notificationManager =
                    (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(522592);
            final Uri uri = intent.getData();
            final ContentResolver resolver = context.getContentResolver();
            bolts.Task.callInBackground(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    resolver.delete(uri, null, null);
                    return null;
                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    private static long getVideoDuration(String url) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        int duration = 0;
        try {
            if (url != null) {
                mmr.setDataSource(url);
            }
            String strDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(strDuration);
        } catch (Exception ex) {
            Log.e("TAG", "MediaMetadataRetriever exception " + ex);
        } finally {
            try {
                mmr.release();
            } catch (IOException e) {
                Log.e("TAG", "MediaMetadataRetriever release " + e);
            }
        }
        return duration;
    }

    private NotificationManager notificationManager;
    /**
     * Looks up the system NotificationManager once, with a double-checked lock on this session.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            synchronized (this) {
                if (notificationManager == null) {
                    notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                }
            }
        }
        return notificationManager;
    }

    /**
     * With true, it resets the counter, shows the float window in state 4 and ticks every second
     * starting one second later. With false, it sets notification state 3 or 5 by
     * screen_record_open, shows the float window in state 0 and cancels the ticker.
     */
    void setRecordingActive(boolean isStart) {
        if (isStart) {
	        secondsElapsed = 0;
            FloatWindowManager.createSmallWindow(4);
	        TimerTask timerTaskTime = new TimerTask() {
                @Override
		        public void run() {
			        // Runs on countTimer's thread; the notification update is handed to the
			        // UI-thread executor, while the float window time is set from here.
			        secondsElapsed++;
			        final String elapsed = TimeUtil.formatSeconds(secondsElapsed);
			        LogUtils.debug("RecordingSession","--startRecordCount: " + elapsed);
                    FloatWindowManager.setSmallWindowTime(elapsed);
			        bolts.Task.call(new Callable<Object>() {
				        @Override
				        public Object call() throws Exception {
					        NotifyManager.getGroupNotifier(mContext).notifyRecording(2, elapsed);
					        return null;
				        }
			        }, bolts.Task.UI_THREAD_EXECUTOR);
		        }
	        };
	        // Recreated when null because the false branch cancels and clears it.
	        if (countTimer == null) {
		        countTimer = new Timer();
	        }
	        countTimer.schedule(timerTaskTime, 1000, 1000);
        } else {
	        if (MingleConfig.getInstance().getBoolean("screen_record_open", true)) {
		        NotifyManager.getGroupNotifier(mContext).notifyRecording(3, "");
                FloatWindowManager.createSmallWindow(0);
	        } else {
		        NotifyManager.getGroupNotifier(mContext).notifyRecording(5, "");
                FloatWindowManager.createSmallWindow(0);
	        }
	        if (countTimer != null) {
		        countTimer.cancel();
		        countTimer = null;
            }
        }
    }

}
