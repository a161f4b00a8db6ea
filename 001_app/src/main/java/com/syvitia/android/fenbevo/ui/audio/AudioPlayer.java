/*
 * Plays one voice file at a time through a single shared MediaPlayer. togglePlay compares the
 * requested path with the current one to decide whether to start, switch or stop. play opens and
 * starts the file, and stop or natural completion releases the player and clears the path. The
 * listener is told when playback of a path ends.
 */
package com.syvitia.android.fenbevo.ui.audio;

import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 语音播放
 */
public class AudioPlayer {
    /**
     * The path currently playing; null or empty when idle. It is cleared by stop, by a failed
     * start and by a missing file.
     */
    public String filePath;
    private static AudioPlayer instance = null;
    private MediaPlayer mediaPlayer;

    /**
     * 播放停止时回调
     * */
    public PlaybackListener listener;

    private AudioPlayer() {
    }

    /**
     * Lazily created shared instance using double-checked locking.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * [控制播放、停止]
     */
    public final void togglePlay(String filePath) {
        // An empty path only reports the current path as stopped; the player is not stopped.
        if (TextUtils.isEmpty(filePath)) {
            if (listener != null) {
                listener.onPlaybackStopped(this.filePath);
            }
        }

        else if (TextUtils.isEmpty(this.filePath)) {
            this.filePath = filePath;
            // 执行播放
            play();
        }

        else if (!this.filePath.equals(filePath)) {
            stop();
            if (listener != null) {
                listener.onPlaybackStopped(this.filePath);
            }
            this.filePath = filePath;
            play();
        }

        else if (this.filePath.equals(filePath)) {
            // 执行停止
            stop();
            if (listener != null) {
                listener.onPlaybackStopped(this.filePath);
            }
        }
    }

    /**
     * 根据路径开启播放
     */
    private void play() {
        try {
            // If the file is missing, nothing plays and no listener is told. filePath is cleared,
            // so the next tap starts playback again.
            if (new File(this.filePath).exists()) {
                this.mediaPlayer = new MediaPlayer();
                try {
                    this.mediaPlayer.setDataSource(this.filePath);
                    // prepare is synchronous, so start below runs only after the file is loaded.
                    this.mediaPlayer.prepare();
                    this.mediaPlayer.setLooping(false);
                    // On natural end, the listener gets the path before stop clears it.
                    this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (listener != null) {
                                listener.onPlaybackStopped(filePath);
                            }
                            stop();
                        }
                    });
                    this.mediaPlayer.start();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    // A failure before start releases the half-built player and clears the path,
                    // leaving the player idle.
                    releaseFailedPlayer();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    releaseFailedPlayer();
                } catch (IOException e) {
                    e.printStackTrace();
                    releaseFailedPlayer();
                }
            } else {
                this.filePath = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public final void stop() {
        try {
            // Does nothing when idle; filePath is cleared only when a player existed.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                filePath = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when setup fails: the player is released without stop because playback never began.
     */
    private void releaseFailedPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        filePath = null;
    }

    public interface PlaybackListener {
        void onPlaybackStopped(String filePath);
    }
}
