/*
 * Plays one voice-message file at a time through a shared singleton, tracking which path is loaded
 * and whether it is paused. Taps go through switchTrack, which starts, switches, stops or resumes
 * by comparing the tapped path with filePath, while play and stop do the MediaPlayer work. While a
 * track plays, a PlaybackTicker is posted once a second on the handler given to setHandler to
 * count mLength down and report progress; without a handler no progress is reported. stopListener
 * gets the old path when switchTrack stops or replaces a track, when a track completes and when a
 * start fails, and stop sets filePath to null.
 */
package app.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.WindowManager;

import app.util.DeviceUtils;

import java.io.File;
import java.io.IOException;

/**
 * 语音消息播放器
 */
public class AudioPlayer {

    /**
     * 停止播放时被调用
     */
    public interface PlaybackStopListener {
        void onPlaybackStopped(String filePath);
    }

    public interface PlaybackProgressListener {
        /**
         * length is the count of ticker seconds left, read after the ticker has lowered mLength.
         */
        void onProgress(String filePath, int length);

        /**
         * Called once mLength reaches zero or below, after which no further ticks are posted.
         */
        void onFinished(String filePath);
    }

    public static AudioPlayer instance = null;
    public Context mContext;
    public Handler mHandler;
    public String filePath;
    public boolean paused;
    public PlaybackStopListener stopListener;
    public PlaybackProgressListener progressListener;
    public int mLength;

    /**
     * One shared instance, so removeCallbacks in pause, play and stop can cancel a pending tick
     * before another is posted.
     */
    public final Runnable tickRunnable = new PlaybackTicker(this);

    public MediaPlayer player;
    public android.os.PowerManager.WakeLock wakeLock;

    public AudioPlayer(Context context) {
        mContext = context;
        initWakeLock(context);
    }

    /**
     * These static accessors let PlaybackTicker read and change this player's state.
     */
    public static int getLength(AudioPlayer player) {
        return player.mLength;
    }

    /**
     * Returns the value from before the decrement; PlaybackTicker ignores it and reads getLength
     * afterwards.
     */
    public static int decrementLength(AudioPlayer player) {
        return player.mLength--;
    }

    public static PlaybackProgressListener getProgressListener(AudioPlayer player) {
        return player.progressListener;
    }

    public static String getFilePath(AudioPlayer player) {
        return player.filePath;
    }

    public static Handler getHandler(AudioPlayer player) {
        return player.mHandler;
    }

    /**
     * Lazily creates the singleton. Every call replaces mContext with the caller's context, which
     * play and stop cast to Activity to set the screen-on flag, while the wake lock stays built
     * from the first context.
     */
    public static AudioPlayer getInstance(Context ctx) {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer(ctx);
                }
            }
        }
        instance.mContext = ctx;
        return instance;
    }

    /**
     * 初始化WakeLock
     */
    @SuppressLint("InvalidWakeLockTag")
    public void initWakeLock(Context context) {
        if (context == null) return;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // The wake lock is used only when DeviceUtils.isSdkAtLeast17 is false; newer versions
            // keep the screen on through the window flag instead.
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
    }

    /**
     * 是否被其他文件占用
     *
     * @param clickPath 点击的文件路径
     */
    public boolean isOtherTrack(String clickPath) {
        // Returns false only when clickPath equals the loaded path and that track is not paused,
        // meaning the tapped item is the one playing now. After stop, filePath is null, so every
        // path counts as other.
        if (TextUtils.isEmpty(clickPath)) {
            return true;
        }
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }
        if (filePath.equals(clickPath)) {
            return paused;
        }
        return true;
    }

    /**
     * 检查当前是否在播放状态
     */
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * 点击语音消息播放后更新播放路径，并播放语音
     *
     * @param filePath 语音文件路径
     * @param length   语音时长
     */
    public void switchTrack(String filePath, int length) {
        // An empty path loads nothing, but the listener is still told that the current path, which
        // may be null, has stopped.
        if (TextUtils.isEmpty(filePath)) {
            if (stopListener != null) {
                stopListener.onPlaybackStopped(this.filePath);
            }
            return;
        }

        // 默认播放
        if (TextUtils.isEmpty(this.filePath)) {
            this.filePath = filePath;
            play(length);
            return;
        }

        // 切换播放
        if (!this.filePath.equals(filePath)) {
            String oldPath = this.filePath;
            // The old path is saved first because stop sets filePath to null.
            stop();
            if (stopListener != null) {
                stopListener.onPlaybackStopped(oldPath);
            }
            this.filePath = filePath;
            play(length);
            return;
        }

        // 同一文件：停止或恢复播放
        if (this.filePath.equals(filePath)) {
            // Tapping the playing track stops it fully rather than pausing it. Only a track paused
            // through pause or pauseIfPlaying resumes, and then length is ignored because play
            // takes its paused branch.
            if (!paused) {
                String oldPath = this.filePath;
                stop();
                if (stopListener != null) {
                    stopListener.onPlaybackStopped(oldPath);
                }
            } else {
                play(length);
            }
        }
    }

    /**
     * Pauses only when the given path is the loaded one, and pause acts only if the player is
     * playing; it leaves paused true, so the next tap on that path resumes.
     */
    public void pauseIfPlaying(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        if (TextUtils.isEmpty(this.filePath)) {
            return;
        }

        if (this.filePath.equals(filePath)) {
            pause();
        }
    }

    public String getCurrentPath() {
        return filePath;
    }

    public final void pause() {
        try {
            if (player == null) return;
            if (player.isPlaying()) {
                paused = true;
                player.pause();
                mHandler.removeCallbacks(tickRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void play(int length) {
        try {
            // 检查语音文件路径
            File file = new File(filePath);
            // A missing file returns silently without any listener call. With no player held, the
            // path is dropped so that a later tap starts playback afresh.
            if (!file.exists()) {
                if (player == null) filePath = null;
                return;
            }

            // Resumes the existing player and restarts the one-second ticker from the mLength left
            // at pause.
            if (paused) {
                if (mHandler != null) {
                    mHandler.removeCallbacks(tickRunnable);
                    mHandler.postDelayed(tickRunnable, 1000);
                }
                player.start();
                if (!DeviceUtils.isSdkAtLeast17() && wakeLock != null && !wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
                paused = false;
                return;
            }

            // mLength counts ticker seconds. For example, a length of 3 gives onProgress with 2
            // and then 1, then onFinished about three seconds after the start.
            this.mLength = length;
            player = new MediaPlayer();
            try {
                player.setDataSource(filePath);
                // prepare is synchronous, so start can run right after it; an unreadable file
                // throws IOException here, and abortPlayback handles it.
                player.prepare();
                player.setLooping(false);

                // 播放完毕后
                player.setOnCompletionListener(mp -> {
                    // The listener is notified before stop because it reads filePath, which stop
                    // sets to null.
                    if (stopListener != null) {
                        stopListener.onPlaybackStopped(filePath);
                    }
                    stop();
                });

                player.setOnErrorListener((mp, what, extra) -> {
                    // Resets the player state without telling stopListener.
                    stop();
                    return false;
                });

                player.start();

                // 播放时保持屏幕唤醒
                if (DeviceUtils.isSdkAtLeast17()) {
                    ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else if (wakeLock != null) {
                    wakeLock.acquire();
                }

                paused = false;
                if (mHandler != null) {
                    mHandler.removeCallbacks(tickRunnable);
                    mHandler.postDelayed(tickRunnable, 1000);
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                abortPlayback();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                abortPlayback();
            } catch (IOException e) {
                e.printStackTrace();
                abortPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases a player that failed to start and clears its state, so the next switchTrack begins
     * as a fresh play. It reports the failed path, captured before filePath is cleared.
     */
    private void abortPlayback() {
        String failedPath = filePath;
        if (player != null) {
            player.release();
            player = null;
        }
        filePath = null;
        paused = false;
        if (stopListener != null) {
            stopListener.onPlaybackStopped(failedPath);
        }
    }

    public final void stop() {
        try {
            if (player == null) return;
            try {
                // player.stop throws IllegalStateException in states where stopping is not
                // allowed; catching it here still lets release run.
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();

            // 取消屏幕唤醒
            if (DeviceUtils.isSdkAtLeast17()) {
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else if (wakeLock != null) {
                wakeLock.release();
            }

            player = null;
            filePath = null;
            paused = false;

            if (mHandler != null) {
                mHandler.removeCallbacks(tickRunnable);
                // mLength is cleared only when a handler is set.
                mLength = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays with a length of 0, so the first tick drops mLength to -1 and reports onFinished after
     * one second. The context argument is not used.
     */
    public void playFile(String filePath, Context context) {
        switchTrack(filePath, 0);
    }

    public void stopPlayback() {
        stop();
    }

    public void setStopListener(PlaybackStopListener listener) {
        stopListener = listener;
    }

    public void setProgressListener(PlaybackProgressListener listener) {
        progressListener = listener;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }
}
