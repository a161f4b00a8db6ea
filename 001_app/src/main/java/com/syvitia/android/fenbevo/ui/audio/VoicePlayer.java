package com.syvitia.android.fenbevo.ui.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * The one shared voice player. filePath is the file it holds (playing or paused), null when
 * stopped. Progress and completion are posted on mHandler (the main looper when none is set).
 */
public final class VoicePlayer {

    /** Progress reports the milliseconds left of the file; completion ends with filePath null. */
    public interface VoicePlayerCallback {
        void onProgress(String filePath, int msec);

        void onCompletion(String filePath);
    }

    /** Told when the playing state changes (lists redraw) and when a file has played to its end. */
    public interface ChatViewCallback {
        default void onTextChanged(String text) {
        }

        default void onPlayComplete(String localId) {
        }
    }

    private static final int PROGRESS_INTERVAL_MS = 200;
    private static VoicePlayer instance;

    public String filePath;
    public Handler mHandler;
    public VoicePlayerCallback playbackCallback;
    public ChatViewCallback playCallback;

    private MediaPlayer mediaPlayer;
    private int length;

    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                return;
            }
            if (playbackCallback != null) {
                playbackCallback.onProgress(filePath, Math.max(0, length - mediaPlayer.getCurrentPosition()));
            }
            handler().postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    private VoicePlayer() {
    }

    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    private Handler handler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /** Plays the file for its own duration. */
    public void play(String path, Context context) {
        play(path, 0);
    }

    /**
     * Plays the file; lengthMs counts down the progress (the file's duration when not above 0).
     * The paused file resumes where it stopped; any other file replaces the one held.
     */
    public void play(String path, int lengthMs) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.equals(filePath) && mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                startTicker();
                notifyChanged(path);
            }
            return;
        }
        release();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            player.release();
            filePath = null;
            notifyChanged(path);
            return;
        }
        mediaPlayer = player;
        filePath = path;
        length = lengthMs > 0 ? lengthMs : player.getDuration();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                final String done = filePath;
                release();
                handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (playbackCallback != null) {
                            playbackCallback.onCompletion(done);
                        }
                        if (playCallback != null) {
                            playCallback.onPlayComplete(done);
                        }
                        notifyChanged(done);
                    }
                });
            }
        });
        player.start();
        startTicker();
        notifyChanged(path);
    }

    /** True unless this path is the file now playing: a tap then pauses instead. */
    public boolean canPlay(String path) {
        return !(path != null && path.equals(filePath) && mediaPlayer != null && mediaPlayer.isPlaying());
    }

    /** Pauses this path when it is the file playing; filePath stays so play resumes it. */
    public void pause(String path) {
        if (path != null && path.equals(filePath) && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler().removeCallbacks(progressTicker);
            notifyChanged(path);
        }
    }

    /** Stops whatever file is held and forgets it. */
    public void stop() {
        String held = filePath;
        if (mediaPlayer == null && held == null) {
            return;
        }
        release();
        notifyChanged(held);
    }

    private void startTicker() {
        handler().removeCallbacks(progressTicker);
        handler().post(progressTicker);
    }

    private void release() {
        if (mHandler != null) {
            mHandler.removeCallbacks(progressTicker);
        }
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // never started or already stopped
            }
            player.release();
        }
        filePath = null;
    }

    private void notifyChanged(String path) {
        if (playCallback != null) {
            playCallback.onTextChanged(path);
        }
    }
}
