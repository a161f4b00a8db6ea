/*
 * Starts a screen recording when the overlay's start action fires. It removes the overlay, reads
 * recording settings from ConfigManager, and derives a video size from the display metrics and a
 * camcorder profile. It then configures and prepares a MediaRecorder and mirrors the screen into
 * the recorder's surface through a MediaProjection virtual display. The recorder, projection,
 * display, output file, running flag and timers are all left on the shared RecordingSession. When
 * auto-stop is on, a Timer runs a StopRecordingTask after the configured minutes and again after
 * each further period.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.system.ConfigManager;
import app.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Timer;

final class RecordingStartListener implements RecordOverlayView.Listener {
    final RecordingSession recordingSession;

    RecordingStartListener(RecordingSession recordingSession) {
        this.recordingSession = recordingSession;
    }

    @Override
    public final void onStart() {
        RecordingSession session = recordingSession;
        session.removeOverlay();
        // If the save directory is missing and cannot be created, only a toast is shown. The
        // overlay is already gone and no recorder is made.
        if (!session.saveDirectory.exists() && !session.saveDirectory.mkdirs()) {
            Toast.makeText(session.context, R.string.me_privacy_tips_savefail, Toast.LENGTH_SHORT).show();
        } else {
            ConfigManager configManager = ConfigManager.getInstance();
            boolean enableVoice = configManager.getBoolean("screen_record_voice", false);
            boolean enableAutoStop = configManager.getBoolean("screen_record_time_open", true);
            int sizePercentage = configManager.getInt("screen_record_picture_percent", 0);
            int stopMinutes = configManager.getInt("screen_record_time_num", 3);
            // Bitrate in megabits per second: 1 when the picture setting is 0, otherwise 5. It is
            // multiplied out to bits per second when set on the recorder.
            int recordingBitrateInMbps = sizePercentage == 0 ? 1 : 5;

            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            WindowManager mWM = (WindowManager) session.context.getSystemService(Context.WINDOW_SERVICE);
            // Below Lollipop the metrics are not filled, so width, height and density stay 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWM.getDefaultDisplay().getRealMetrics(mDisplayMetrics);
            }
            int width = mDisplayMetrics.widthPixels;
            int height = mDisplayMetrics.heightPixels;
            int density = mDisplayMetrics.densityDpi;
            // Camcorder quality level chosen by the picture quality setting
            int profile = CamcorderProfile.QUALITY_480P;
            // Setting 0 picks 720P, setting 1 picks QUALITY_HIGH, and any other value keeps the
            // 480P default.
            switch (ConfigManager.getInstance().getInt("screen_record_picture_percent", 0)) {
                case 0:
                    profile = CamcorderProfile.QUALITY_720P;
                    break;
                case 1:
                    profile = CamcorderProfile.QUALITY_HIGH;
                    break;
            }

            boolean isLandscape = session.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? true : false;
            CamcorderProfile camcorderProfile = CamcorderProfile.get(profile);
            // If there is no profile for that quality, both frame sizes become -1 as a marker and
            // the frame rate falls back to 15.
            int cameraWidth = camcorderProfile != null ? camcorderProfile.videoFrameWidth : -1;
            int cameraHeight = camcorderProfile != null ? camcorderProfile.videoFrameHeight : -1;
            int cameraFrameRate = camcorderProfile != null ? camcorderProfile.videoFrameRate : 15;

            Logger.info("RecordingSession", "--getRecordingInfo --displayWidth: " + width + " displayHeight: " + " displayDensity: " + density + " isLandscape:" + isLandscape + " cameraWidth: " + cameraWidth + " cameraHeight: " + cameraHeight + "  cameraFrameRate: " + cameraFrameRate + " sizePercentage: " + 50);

            // The chosen quality constant itself is passed on as the sample size.
            int sampleSize = profile;
            // Display size is halved with integer division; for example, 1080 x 2340 gives 540 x
            // 1170.
            int scaledWidth = (width * 50) / 100;
            int scaledHeight = (height * 50) / 100;
            RecordingSession.RecordingInfo recordingInfo;
            if (cameraWidth == -1 && cameraHeight == -1) {
                recordingInfo = new RecordingSession.RecordingInfo(scaledWidth, scaledHeight, cameraFrameRate, density, sampleSize);
            } else {
                // Camera frame size in the current orientation
                int frameWidth;
                // In portrait the profile's width and height swap roles, so a 1280 x 720 profile
                // becomes a 720 x 1280 frame.
                if (isLandscape) {
                    frameWidth = cameraWidth;
                } else {
                    frameWidth = cameraHeight;
                }
                int frameHeight = cameraHeight;
                if (!isLandscape) {
                    frameHeight = cameraWidth;
                }
                // If the frame covers the halved display, the halved size is used; a 720 x 1280
                // frame against 540 x 1170 passes this check.
                if (frameWidth >= scaledWidth && frameHeight >= scaledHeight) {
                    recordingInfo = new RecordingSession.RecordingInfo(scaledWidth, scaledHeight, cameraFrameRate, density, sampleSize);
                } else {
                    // Keep the display aspect ratio within the camera frame size
                    if (isLandscape) {
                        frameWidth = scaledWidth * frameHeight / scaledHeight;
                    } else {
                        // Worked portrait case: a halved display of 720 x 1600 and a frame of 720
                        // x 1280 fail the check, so frameHeight = 1600 * 720 / 720 = 1600 and the
                        // size becomes 720 x 1600.
                        frameHeight = scaledHeight * frameWidth / scaledWidth;
                    }
                    Logger.info("RecordingSession", "-- calculateRecordingInfo-frameWidth:" + frameWidth + " frameHeight: " + frameHeight + " cameraFrameRate: " + cameraFrameRate + " displayDensity: " + density);
                    recordingInfo = new RecordingSession.RecordingInfo(frameWidth, frameHeight, cameraFrameRate, density, sampleSize);
                }
            }

            // MediaRecorder needs its sources set before the output format, and the encoders and
            // size after it. prepare must come before getSurface and start, and reordering these
            // calls makes the recorder throw IllegalStateException.
            session.recorder = new MediaRecorder();
            session.recorder.setVideoSource(2);
            if (enableVoice) {
                session.recorder.setAudioSource(1);
            }
            session.recorder.setOutputFormat(2);
            // The recorder frame rate is fixed at 15; the camcorder rate only goes into
            // RecordingInfo.
            session.recorder.setVideoFrameRate(15);
            session.recorder.setVideoEncoder(2);
            session.recorder.setVideoSize(recordingInfo.width, recordingInfo.height);
            session.recorder.setVideoEncodingBitRate(recordingBitrateInMbps * 1000 * 1000);
            if (enableVoice) {
                session.recorder.setAudioEncoder(1);
            }
            // The path string and the File name the same file in the save directory, named from
            // the current time through the session's format.
            String filename = session.fileNameFormat.format(new Date());
            session.outputFilePath = new File(session.saveDirectory, filename).getAbsolutePath();
            session.outputFile = new File(session.saveDirectory, filename);
            session.recorder.setOutputFile(session.outputFilePath);
            Logger.info("RecordingSession", "-- startRecording recorder: " + session.recorder);
            // On prepare failure the recorder is released and cleared. The method then returns
            // before any projection is created or the running flag is set.
            try {
                session.recorder.prepare();
            } catch (IOException e) {
                ToastUtil.showShortRes(R.string.screenrec_err_system);
                e.printStackTrace();
                session.recorder.release();
                session.recorder = null;
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The projection is built from the session's stored resultCode and resultData. Its
                // virtual display renders straight into the recorder's input surface at the
                // computed size and density.
                session.mediaProjection = session.projectionManager.getMediaProjection(session.resultCode, session.resultData);
                Surface surface = session.recorder.getSurface();
                Logger.info("RecordingSession", "--startRecording: surface: " + surface + " recordingInfo:" + recordingInfo + " projection:" + session.mediaProjection);
                session.virtualDisplay = session.mediaProjection.createVirtualDisplay("wegames", recordingInfo.width, recordingInfo.height, recordingInfo.density, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION, surface, null, null);
                session.recorder.start();
            }
            // Running state and start time are recorded, and the session listener is notified, on
            // every path past prepare, including below Lollipop where start is not called.
            session.running = true;
            session.startTimeNanos = System.nanoTime();
            session.listener.onStart();
            Logger.debug("Screen recording started.");
            if (enableAutoStop) {
                if (session.autoStopTimer == null) {
                    session.autoStopTimer = new Timer();
                }
                // Minutes become milliseconds in int arithmetic; for example, 3 gives 180000. The
                // same value serves as both the first delay and the repeat period, and an existing
                // timer is reused.
                long periodMs = stopMinutes * 60 * 1000;
                session.autoStopTimer.schedule(session.new StopRecordingTask(), periodMs, periodMs);
            }
            session.updateRecordCountTimer(true);
        }
    }
}
