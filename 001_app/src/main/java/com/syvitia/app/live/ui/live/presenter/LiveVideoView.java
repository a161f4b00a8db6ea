/*
 * Contract for a presenter that joins an RTC channel as audience, shows the remote video in a
 * container, pauses, mutes or leaves it, and reports video size changes through VideoViewCallback.
 */
package com.syvitia.app.live.ui.live.presenter;

import android.widget.FrameLayout;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.model.LiveRoomModel;

public interface LiveVideoView extends ActivityPresenter {

    void setupVideo(final FrameLayout videoContainer);

    boolean isJoined();

    void leaveAgoraKeepEngine();

    boolean isVideoEnabled();

    void leaveAgora();

    void setPaused(boolean paused);

    void setMuted(boolean muted);

    void setLiveRoomModel(LiveRoomModel liveRoomModel);

    interface VideoViewCallback {

        void onVideoSizeChanged(boolean screenSize, int width, int height);

    }

}
