/*
 * Contract to pause playback, read its position and seek, with a callback that reports the playing
 * state, progress and duration.
 */
package com.syvitia.android.fenbevo.ui.news.mvp;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface VideoPlayerView extends ActivityPresenter {

    void pausePlayback();

    int getPlaybackPosition();

    void seekTo(int seekTime);

    interface VideoPlayerCallback {
        void onPlaybackStateChanged(boolean isPlaying, long progress, long duration);
    }
}
