/*
 * Holds the camera push state for a broadcast and feeds video frames to the shared RTC engine.
 * initRecorder sets the output size, frame rate and bitrates from the clarity settings, marks the
 * handler as recording and, for source type 0, starts or resumes the shared audio recorder. A
 * FrameSendThread calls sendFrame each time it is woken; sendFrame pushes the pause image while
 * stopped, and otherwise the latest frame rotated for camera facing and orientation. notifyEvent
 * turns the current eventType into a LiveEvent posted on EventBus and counts reconnects. stopPush
 * pauses audio and interrupts the sender thread.
 */
package com.syvitia.app.live.ui.golive;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import bolts.Task;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.app.live.ui.golive.push.PushAudioRecorder;
import com.syvitia.im.core.eventbus.model.LiveEvent;
import com.syvitia.livecore.im.bean.respones.ClarityResponse;
import com.syvitia.livecore.util.DeviceLiveUtil;
import com.syvitia.rtc.RtcEngineApi;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class LiveCameraHandler {
    public static int STATE_IDLE = 0;
    public static int STATE_PREPARED = 1;
    public static int STATE_STARTED = 2;
    public static int STATE_CONNECTED = 3;
    public static int STATE_STOPPED = 4;

    String TAG = LiveCameraHandler.class.getSimpleName();

    Activity activity;

    int mWidth;
    int mHeight;
    /**
     * Defaults only; initRecorder replaces them with the clarity bitrate and 80% and 60% of it.
     */
    int bitrate = 1000000;
    int mediumBitrate = 750000;
    int lowBitrate = 500000;

    /**
     * Base for the duration reported in the 1000040 summary event.
     */
    volatile long startTime = 0L;

    private int totalFrameCount;
    private int frameCounter;
    long durationTime;

    volatile boolean recording = false;
    /**
     * Latest camera frame; while it is null and the handler is not stopped, sendFrame sends
     * nothing.
     */
    byte[] frameData;

    FrameSendThread sendThread;

    int frameWidth;
    int frameHeight;

    int gopSize = 10;
    int fps = 20;

    private int audioSampleRate = 44100;

    int maxBitrate = 1000000;
    private int orientation = 1;

    boolean frontCamera = true;
    boolean portrait;
    /**
     * When true, sendFrame pushes pauseImage instead of the camera frame.
     */
    boolean stopped = false;
    int eventState = STATE_IDLE;
    private int resultCode = 1;
    private boolean isSuccess = false;
    /**
     * Pixel bytes from renderScaledBytes, built only when clarity carries a resolution.
     */
    byte[] pauseImage;

    volatile Task initTask;

    ArrayList<String> messages;

    /**
     * Raised at most once per second of exceptions in notifyEvent and reported in the summary
     * event.
     */
    private int reconnectCount;
    int eventType;
    ClarityResponse clarity;
    private long lastExceptionTime;
    /**
     * 0 pushes every frame and drives the audio recorder; 1 pushes frames only while the presenter
     * is muted; any other value pushes no camera frames.
     */
    int sourceType;

    public LiveCameraHandler(Activity activity) {
        LogUtils.debug(TAG, "GoLiveCameraHandler");
        this.activity = activity;
        resetState();
    }

    /**
     * Clears the counters but leaves startTime and lastExceptionTime as they are.
     */
    public final void resetState() {
        frameCounter = 0;
        totalFrameCount = 0;
        reconnectCount = 0;
        durationTime = 0;
    }

    /**
     * Takes the engine from the GoLivePresenter singleton; with no engine the frame is dropped.
     */
    static void sendFrame(LiveCameraHandler handler) {
        RtcEngineApi rtcEngine = GoLivePresenter.getInstance().rtcEngine;
        if (rtcEngine == null) {
            return;
        }
        if (handler.stopped) {
            // The pause image is sent at frameWidth by frameHeight with rotation 0; those sizes
            // are set only when clarity is present.
            rtcEngine.pushVideoFrame(handler.pauseImage, handler.frameWidth, handler.frameHeight, 4, 0);
        } else {
            if (handler.frameData == null) {
                return;
            }
            int displayOritation = DeviceLiveUtil.getDisplayOritation(DeviceLiveUtil.getDisplayRotation(handler.activity), 1);

            // Compensate the frame rotation for the camera facing and the landscape layout
            if (handler.frontCamera) {
                displayOritation = 360 - displayOritation;
                if (!handler.portrait) {
                    // Example: front camera at 90 becomes 270, and landscape takes it to 180; 0
                    // becomes 360, which portrait leaves unwrapped.
                    displayOritation -= 90;
                    if (displayOritation < 0) {
                        displayOritation += 360;
                    }
                }
            } else {
                if (!handler.portrait) {
                    displayOritation += 90;
                    // Example: back camera at 300 in landscape gives 390, wrapped to 30.
                    if (displayOritation >= 360) {
                        displayOritation -= 360;
                    }
                }
            }

            // Source 1 pushes only while muted, and in landscape without rotation; source 0 always
            // pushes with the computed rotation.
            if (handler.sourceType == 1 && GoLivePresenter.getInstance().muted) {
                if (handler.portrait) {
                    rtcEngine.pushVideoFrame(handler.frameData, handler.mWidth, handler.mHeight, 3, displayOritation);
                } else {
                    rtcEngine.pushVideoFrame(handler.frameData, handler.mWidth, handler.mHeight, 3, 0);
                }
            } else if (handler.sourceType == 0) {
                rtcEngine.pushVideoFrame(handler.frameData, handler.mWidth, handler.mHeight, 3, displayOritation);

            }
        }

    }

    /**
     * Only the listed event types post anything; 1000008 is reported as a 1000040 summary, and
     * other values are ignored.
     */
    final void notifyEvent() {
        LiveEvent event;
        switch (eventType) {
            case 1000001:
                LogUtils.errorLink("PushRecordService notifyEvent Exception");
                event = new LiveEvent(1000001);
                event.error = null;
                long now = System.currentTimeMillis();
                // Exceptions less than a second apart count as the same reconnect
                if (now - lastExceptionTime >= 1000L) {
                    lastExceptionTime = now;
                    reconnectCount++;
                }
                EventBus.getDefault().post(event);
                break;
            case 1000006:
                LogUtils.errorLink("PushRecordService notifyEvent FRAME_RATE_CHANGE");
                event = new LiveEvent(1000006);
                EventBus.getDefault().post(event);
                break;
            case 1000005:
                LogUtils.errorLink("PushRecordService notifyEvent FRAME_LOW_EXCEPTION");
                event = new LiveEvent(1000005);
                EventBus.getDefault().post(event);
                break;
            case 1000007:
                LogUtils.errorLink("PushRecordService notifyEvent FRAME_SUSPEND");
                event = new LiveEvent(1000007);
                EventBus.getDefault().post(event);
                break;
            case 1000011:
                LogUtils.errorLink("PushRecordService notifyEvent FRAME_CONTINUE");
                event = new LiveEvent(1000011);
                EventBus.getDefault().post(event);
                break;
            case 1000008:
                event = new LiveEvent(1000040);
                event.totalFrameCount = 0;
                // Adds the time elapsed since startTime to the accumulated durationTime; the frame
                // count is always reported as 0.
                event.durationTime = durationTime + (System.currentTimeMillis() - startTime);
                event.reconnectCount = reconnectCount;
                event.isSend = true;
                EventBus.getDefault().post(event);
                break;
            case 1000010:
                LogUtils.errorLink("PushRecordService notifyEvent EXCEPTION_AUDIO");
                event = new LiveEvent(1000010);
                EventBus.getDefault().post(event);
                break;
            default:
                break;
        }
    }

    public final void stopPush() {
        LogUtils.error(TAG, TAG + "stopPush:" + PushAudioRecorder.getInstance().stopped);
        // The audio recorder is only paused, never stopped, and only if it is running.
        if (!PushAudioRecorder.getInstance().stopped) {
            PushAudioRecorder.getInstance().paused = true;
        }

        if (sendThread != null) {
            // The interrupt wakes the thread from wait and ends its loop; the field is cleared so
            // a new thread must be created to send again.
            sendThread.interrupt();
            sendThread = null;
        }
    }

    /**
     * Draws the drawable at its intrinsic size, then scales by target over intrinsic. Example:
     * 100x200 to 480x854 uses factors 4.8 and 4.27, giving a bitmap of about 480x854.
     */
    static byte[] renderScaledBytes(Context context, Drawable drawable, int dstWidth, int dstHeight) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        float sw = (float) dstWidth / w;
        float sh = (float) dstHeight / h;

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        Matrix m = new Matrix();
        m.postScale(sw, sh);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
        // ARGB_8888 gives four bytes per pixel; the buffer's backing array is returned as is.
        ByteBuffer buffer = ByteBuffer.allocate(scaled.getByteCount());
        scaled.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /**
     * Resolution 1 means landscape, 854x480; any other value means portrait, 480x854. A clarity
     * resolution then overrides these sizes.
     */
    static boolean initRecorder(LiveCameraHandler handler, int resolution, int sourceType) {
        LogUtils.debug(handler.TAG, " initRecorder");
        if (resolution == 1) {
            handler.mWidth = 854;
            handler.mHeight = 480;
            handler.portrait = false;
        } else {
            handler.mWidth = 480;
            handler.mHeight = 854;
            handler.portrait = true;
        }

        ClarityResponse clarity = handler.clarity;
        if (clarity != null) {
            if (clarity.resolution != null) {
                if (resolution == 1) {
                    // For landscape the clarity sizes are swapped: a 720 by 1280 clarity gives
                    // 1280x720.
                    handler.mWidth = clarity.resolution.height;
                    handler.mHeight = clarity.resolution.width;
                    handler.pauseImage = LiveCameraHandler.renderScaledBytes(handler.activity, handler.activity.getResources().getDrawable(R.drawable.ic_golive_pause_landscape), handler.mWidth, handler.mHeight);
                } else {
                    handler.mWidth = clarity.resolution.width;
                    handler.mHeight = clarity.resolution.height;
                    handler.pauseImage = LiveCameraHandler.renderScaledBytes(handler.activity, handler.activity.getResources().getDrawable(R.drawable.ic_golive_pause_portrait), handler.mWidth, handler.mHeight);
                }
            }
            // Without a clarity, the frame sizes keep their earlier values, which start at 0.
            handler.frameWidth = handler.mWidth;
            handler.frameHeight = handler.mHeight;

            LogUtils.debug(handler.TAG, handler.TAG + " width:" + handler.mWidth + " height:" + handler.mHeight);

            handler.fps = clarity.fps;
            handler.maxBitrate = clarity.bitrate;
            handler.bitrate = clarity.bitrate;
            // Example: a bitrate of 1,000,000 gives 800,000 medium and 600,000 low.
            handler.mediumBitrate = (int) (clarity.bitrate * 0.8);
            handler.lowBitrate = (int) (clarity.bitrate * 0.6);
        }
        // The flags below are set whatever the outcome; the result is false only for a source type
        // other than 0 or 1.
        boolean isSuccess = true;

        handler.stopped = false;
        handler.sourceType = sourceType;
        handler.recording = true;
        if (sourceType == 0) {
            // Starts the shared recorder if it is stopped, otherwise clears the pause set by
            // stopPush.
            if (PushAudioRecorder.getInstance().stopped) {
                PushAudioRecorder.getInstance().start();
            } else {
                PushAudioRecorder.getInstance().paused = false;
            }
        } else if (sourceType != 1) {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Sends one frame as soon as it starts, then one more each time another thread calls notify on
     * this object while holding its lock. isSend is false while a frame is in flight.
     */
    final class FrameSendThread extends Thread {
        volatile boolean isSend;

        FrameSendThread() {
            isSend = true;
        }

        @Override
        public final void run() {
            // An interrupt that lands during sendFrame ends the loop at the next check instead of
            // in wait.
            while (!isInterrupted()) {
                isSend = false;
                LiveCameraHandler.sendFrame(LiveCameraHandler.this);
                isSend = true;
                synchronized (this) {
                    try {
                        // wait needs this object's monitor, which is why it runs inside the
                        // synchronized block.
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }
    }

}
