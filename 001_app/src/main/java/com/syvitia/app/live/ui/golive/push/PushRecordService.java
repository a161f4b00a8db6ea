/*
 * Runs a single shared screen-push session for live streaming: start2 builds or reuses the static
 * instance, takes frame size, frame rate and bitrates from an optional ClarityResponse, and starts
 * or unpauses PushAudioRecorder and a PushImageThread depending on mode. pause, resume,
 * stopRecording and stopAndClose then act on those same two recorders and post LiveEvents through
 * notifyEvent. Every static entry point is synchronized on the class, and isRecording only tells
 * whether the instance exists. The live SDK callbacks run on the instance: a connect posts the
 * stream parameters, and a state of 0 fails over to the next address in urls.
 */
package com.syvitia.app.live.ui.golive.push;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.broadcast.LiveLogManager;
import com.syvitia.im.core.eventbus.model.LiveEvent;
import com.syvitia.livecore.im.bean.respones.ClarityResponse;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.livesdk.ILiveCallback;
import com.syvitia.livesdk.LiveCast;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 推流会话：管理画面和声音的采集，并接收直播SDK的回调
 */
@TargetApi(21)
public final class PushRecordService implements ILiveCallback {
    /**
     * Fixed at 10; it is only reported in the connected event, never set from clarity.
     */
    private int gopSize = 10;
    private int height;
    private int width;
    /**
     * Defaults until start2 gets a clarity, which sets max, medium and low to 100%, 80% and 60% of
     * its bitrate: 1,200,000 gives 1,200,000, 960,000 and 720,000.
     */
    private int lowBitrate = 500000;
    private int mediumBitrate = 750000;
    private int maxBitrate = 1000000;
    private int fps = 20;//1秒20帧

    /**
     * Created by start2 and cleared by releaseInstance; while it is null, every static control
     * method does nothing.
     */
    private static volatile PushRecordService instance;

    /**
     * Last value passed to state_callback.
     */
    private int mState;
    private MediaProjection mediaProjection;
    private PushImageThread recorder;
    /**
     * Set only when failing over to another address, and reported in the connected event.
     */
    private String currentLink;
    /**
     * Stays 0 until a start; mode 1 keeps the first value across restarts.
     */
    private long startTime = 0;
    /**
     * Static, so it outlives the instance and sums several sessions; start2 resets it only when
     * reconnect is false.
     */
    private static long durationTime;
    private static int reconnectCount;
    /**
     * Set just before notifyEvent so it picks the event to post.
     */
    private int eventCode;
    /**
     * Static and reported in kbps on connect, for example 1,000,000 becomes 1000.
     */
    private static int currentBitrate = 1000000;
    private long lastErrorTime;
    private long lastErrorToastTime;
    private Context mContext;
    private boolean isPortrait;
    /**
     * Index into urls for failover; reset to 0 on connect.
     */
    private int linkIndex;
    private ArrayList<String> urls;
    private ClarityResponse clarity;
    /**
     * 0 drives both audio and image, 1 drives only the image thread.
     */
    public int mode;

    /**
     * Compared with the values the SDK passes to state_callback.
     */
    public static int STATE_IDLE = 0;
    public static int STATE_CONNECTING = 1;
    public static int STATE_RECONNECTING = 2;
    public static int STATE_CONNECTED = 3;
    public static int STATE_STOPPED = 4;

    private PushImageThread.Listener recorderCallback = new PushImageThread.Listener() {

    };

    /**
     * The context is ignored here; start2 stores the application context in mContext.
     */
    private PushRecordService(Context context) {
    }

    /**
     * @param data    开启推流所需的数据
     */
    public synchronized static void start2(Context context, Intent data, int orientation, ArrayList<String> urls, boolean reconnect, ClarityResponse clarity, int mode) {
        // Returns before any instance is created when either argument is null.
        if (context == null || data == null) {
            return;
        }

        LogUtils.errorLink("PushRecordService start pushRecordService = " + instance);
        // An existing instance is reused: its fields are overwritten below but its recorder is
        // kept.
        if (instance == null) {
            instance = new PushRecordService(context);
        }
        // Stays false unless the mode 0 or mode 1 branch is reached, so any other mode, or an
        // exception, makes the finally block drop the instance.
        boolean started = false;
        Context mContext1 = AppUtil.getAppContext(context);
        try {
            MediaProjection mediaProjection;
            if (data == null) {
                mediaProjection = null;
            } else {
                MediaProjectionManager mProjectionManager = (MediaProjectionManager) mContext1.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                // data must be the result Intent of the screen-capture consent request, matched
                // with RESULT_OK.
                mediaProjection = mProjectionManager.getMediaProjection(Activity.RESULT_OK, data);
            }
            instance.mContext = mContext1;
            instance.urls = urls;
            instance.mediaProjection = mediaProjection;
            instance.mode = mode;
            instance.clarity = clarity;

            // 1 为横屏
            if (orientation == 1) {
                // Defaults to 854x480 in landscape and 480x854 in portrait.
                instance.width = 854;
                instance.height = 480;
                instance.isPortrait = false;
            } else {
                instance.width = 480;
                instance.height = 854;
                instance.isPortrait = true;
            }

            // In landscape the clarity size is swapped: a resolution 720 wide and 1280 high gives
            // width 1280 and height 720.
            if (instance.clarity != null) {
                if (instance.clarity.resolution != null) {
                    if (orientation == 1) {
                        instance.width = instance.clarity.resolution.height;
                        instance.height = instance.clarity.resolution.width;
                    } else {
                        instance.width = instance.clarity.resolution.width;
                        instance.height = instance.clarity.resolution.height;
                    }
                }

                instance.fps = instance.clarity.fps;
                currentBitrate = instance.clarity.bitrate;
                instance.maxBitrate = instance.clarity.bitrate;
                instance.mediumBitrate = (int) (instance.clarity.bitrate * 0.8);
                instance.lowBitrate = (int) (instance.clarity.bitrate * 0.6);
            }

            // Mode 0 drives audio and image; audio restarts if stopped, otherwise only unpauses.
            // This mode always records startTime.
            if (mode == 0) {
                if (PushAudioRecorder.getInstance().stopped) {
                    PushAudioRecorder.getInstance().start();
                } else {
                    PushAudioRecorder.getInstance().paused = false;
                }
                if (instance.recorder == null) {
                    instance.recorder = new PushImageThread(instance.mContext, instance.width, instance.height, instance.recorderCallback, mediaProjection, instance.isPortrait, instance.mode, instance.fps);
                    instance.recorder.start();
                }
                started = true;
                instance.startTime = System.currentTimeMillis();
            } else if (mode == 1) {
                // Three cases: no thread, so create one; a running thread, so unpause it; a
                // stopped thread, so replace it with a new one.
                if (instance.recorder == null) {
                    instance.recorder = new PushImageThread(instance.mContext, instance.width, instance.height, instance.recorderCallback, mediaProjection, instance.isPortrait, instance.mode, instance.fps);
                    instance.recorder.start();
                } else {
                    if (!instance.recorder.isStop()) {
                        instance.recorder.paused = false;
                    } else {
                        instance.recorder = new PushImageThread(instance.mContext, instance.width, instance.height, instance.recorderCallback, mediaProjection, instance.isPortrait, instance.mode, instance.fps);
                        instance.recorder.start();
                    }
                }
                started = true;
                // Keeps an earlier start time, so the duration counts from the first start rather
                // than from each resume.
                if (instance.startTime == 0) {
                    instance.startTime = System.currentTimeMillis();
                }
            }
        } catch (Exception e) {
            // On failure the event is posted and the method returns; the finally block still
            // releases the instance, and the monitor is not started.
            EventBus.getDefault().post(new LiveEvent(1000002));
            LogUtils.errorLink("PushRecordService initRecorder Error " + e.getMessage());
            return;
        } finally {
            if (!started) {
                releaseInstance();
            }
        }

        SharedPreferencesUtils.saveGoLiveHistoryTime(context, System.currentTimeMillis());
        PushMonitorService.startMonitor(mContext1);

        // A reconnect keeps the duration and reconnect count built up so far.
        if (!reconnect) {
            durationTime = 0;
            reconnectCount = 0;
        }
    }

    // 暂停推流
    public synchronized static void pause() {
        if (instance != null) {
            // Audio is paused only when it is not stopped; the image thread is paused if it
            // exists, and the suspend event is posted.
            instance.eventCode = 1000007;
            PushRecordService service = instance;
            LogUtils.error("PushRecordService", "PushRecordServiceonPause:" + PushAudioRecorder.getInstance().stopped);
            if (!PushAudioRecorder.getInstance().stopped) {
                PushAudioRecorder.getInstance().paused = true;
            }
            if (service.recorder != null) {
                service.recorder.paused = true;
            }
            service.notifyEvent();
        }
    }

    // 从暂停状态中恢复
    public synchronized static void resume() {
        if (instance != null) {
            // A stopped audio recorder is restarted instead of unpaused.
            instance.eventCode = 1000011;
            PushRecordService service = instance;
            LogUtils.error("PushRecordService", "PushRecordServiceonCountine:" + PushAudioRecorder.getInstance().stopped);
            if (PushAudioRecorder.getInstance().stopped) {
                PushAudioRecorder.getInstance().start();
            } else {
                PushAudioRecorder.getInstance().paused = false;
            }
            if (service.recorder != null) {
                service.recorder.paused = false;
            }
            service.notifyEvent();
        }
    }

    // 停止推流并释放服务
    public synchronized static void stopAndClose(Context context) {
        LogUtils.debug("PushRecordService", "PushRecordService stopClose:pushRecordService:" + (instance != null));
        if (instance != null) {
            // Stops audio and image for good, then adds the elapsed time, for example startTime
            // 10,000 and now 70,000 adds 60,000 ms, clears the singleton and posts the totals.
            instance.eventCode = 1000008;
            PushRecordService service = instance;
            LogUtils.error("PushRecordService", "PushRecordServicestopPush:" + PushAudioRecorder.getInstance().stopped);
            if (!PushAudioRecorder.getInstance().stopped) {
                PushAudioRecorder.getInstance().stop();
            }

            if (service.recorder != null) {
                LogUtils.errorLink("PushRecordService: stopPush: image stopClose = " + service.recorder.isStop());
                service.recorder.stop();
                service.recorder = null;
            }
            LogUtils.debug("PushRecordService", "PushRecordService closeFFmpeg");
            if (isRecording()) {
                durationTime += System.currentTimeMillis() - service.startTime;
                releaseInstance();
                // Runs on the local reference, so it still works after releaseInstance has cleared
                // the static field.
                service.notifyEvent();
                LogUtils.debug("PushRecordService", "PushRecordService closeFFmpeg3");
            }
            PushMonitorService.stopMonitor(context);
        }
    }

    public synchronized static void stopRecording(Context context) {
        LogUtils.debug("PushRecordService", "PushRecordService stop:pushRecordService:" + (instance != null));
        // Unlike stopAndClose, audio is only paused, the instance is kept, no event is posted and
        // the monitor keeps running; a later start2 in mode 1 creates a new image thread.
        if (instance != null) {
            PushRecordService service = instance;
            LogUtils.error("PushRecordService", "PushRecordServiceonStop:" + PushAudioRecorder.getInstance().stopped);
            if (!PushAudioRecorder.getInstance().stopped) {
                PushAudioRecorder.getInstance().paused = true;
            }

            if (service.recorder != null) {
                LogUtils.errorLink("PushRecordService: stopPush: image stopClose = " + service.recorder.isStop());
                service.recorder.stop();
                service.recorder = null;
            }
        }
    }

    /**
     * True whenever the instance exists, including while paused or after stopRecording.
     */
    public synchronized static boolean isRecording() {
        return instance != null;
    }

    private synchronized static void releaseInstance() {
        instance = null;
    }

    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        LogUtils.errorLink("PushRecordService: finalize");
    }

    /**
     * 发布直播的事件
     */
    private void notifyEvent() {
        // Maps eventCode to a posted LiveEvent; a code with no case posts nothing.
        switch (eventCode) {
            case 1000001:
                LogUtils.errorLink("PushRecordService notifyEvent Exception");
                LiveEvent liveEvent = new LiveEvent(1000001);
                liveEvent.error = null;
                long currentTime = System.currentTimeMillis();
                boolean control = false;
                // Counts at most one reconnect per window measured from the last counted error:
                // errors at 0, 600 and 1200 ms count at 0 and 1200 only, because lastErrorTime is
                // updated only on counted errors.
                if (currentTime - lastErrorTime < 1000) {
                    control = true;
                } else {
                    lastErrorTime = currentTime;
                }
                if (!control) {
                    reconnectCount++;
                }
                EventBus.getDefault().post(liveEvent);
                break;
            case 1000007:
                LogUtils.errorLink("PushRecordService notifyEvent FRAME_SUSPEND");
                EventBus.getDefault().post(new LiveEvent(1000007));
                break;
            case 1000011:
                LogUtils.errorLink("PushRecordService notifyEvent FRAME_CONTINUE");
                EventBus.getDefault().post(new LiveEvent(1000011));
                break;
            case 1000008:
                // The stop code is answered with a different event code that carries the total
                // duration and reconnect count; the frame count is always 0.
                LiveEvent liveEvent2 = new LiveEvent(1000040);
                liveEvent2.totalFrameCount = 0;
                liveEvent2.durationTime = durationTime;
                liveEvent2.reconnectCount = reconnectCount;
                liveEvent2.isSend = true;
                EventBus.getDefault().post(liveEvent2);
                break;
            case 1000010:
                LogUtils.errorLink("PushRecordService notifyEvent EXCEPTION_AUDIO");
                EventBus.getDefault().post(new LiveEvent(1000010));
                break;
            case 1000005:
                LogUtils.errorLink("PushRecordService notifyEvent FRAME_LOW_EXCEPTION");
                EventBus.getDefault().post(new LiveEvent(1000005));
                break;
            case 1000006:
                LogUtils.errorLink("PushRecordService notifyEvent FRAME_RATE_CHANGE");
                EventBus.getDefault().post(new LiveEvent(1000006));
                break;
        }
    }

    @Override
    public void log_callback(int level, String msg) {
        LogUtils.debug("PushRecordService", "PushRecordService livesdk:" + msg);
        // Every message goes to the debug log, but only levels below 400 reach LiveLogManager.
        if (level < 400) {
            LiveLogManager.getInstance().log("livesdk:" + msg + "\r\n", false);
        }
    }

    @Override
    public void state_callback(int livestate) {
        LogUtils.debug("PushRecordService", "PushRecordService state:" + livestate);
        mState = livestate;
        if (livestate == STATE_CONNECTED) {
            // After a connect, the next drop moves to index 1, not back to 0.
            linkIndex = 0;
            LiveEvent liveEvent = new LiveEvent(1000004);
            liveEvent.bit = currentBitrate / 1000;
            liveEvent.fps = fps;
            liveEvent.width = width;
            liveEvent.height = height;
            liveEvent.gop = gopSize;
            liveEvent.currentLink = currentLink;
            EventBus.getDefault().post(liveEvent);
        } else if (livestate == 0) {
            // 连接断开，换下一个推流地址
            linkIndex++;
            // With three urls, successive drops switch to index 1, then 2, and the third posts the
            // failure event directly, which does not increase reconnectCount.
            if (linkIndex < urls.size()) {
                LiveCast.get_instance().set_stream_params(urls.get(linkIndex), 2, 2000);
                currentLink = urls.get(linkIndex);
            } else {
                EventBus.getDefault().post(new LiveEvent(1000001));
                LogUtils.debug("PushRecordService", "PushRecordService STATE_UNINIT:out:" + urls.size());
            }
        }
    }

    @Override
    public void error_callback(int errortype, String errordes) {
        LogUtils.debug("PushRecordService", "PushRecordService error_callback:" + errortype);
        // Error type 0x0E shows the network-error toast at most once every 15 seconds; other types
        // are only logged.
        if (errortype == 0x0E) {
            if (System.currentTimeMillis() - lastErrorToastTime > 15 * 1000) {
                lastErrorToastTime = System.currentTimeMillis();
                ToastUtil.showToast(R.string.chat_voicesim_txt_neterrortips);
            }
        }

    }
}
