/*
 * Receives RTC SDK events for one floating video view and acts on the UI thread through bolts
 * Task.call. Errors are only logged. The first setup event attaches the room user's remote video
 * to the view's RTC layout, and a screen-size event switches the view to status 3, the
 * visible-video state.
 */
package com.syvitia.app.live.ui.live;

import com.syvitia.app.live.ui.live.presenter.impl.LiveVideoPresenter;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

final class RtcEventListener implements LiveVideoPresenter.VideoEventCallback {
    /**
     * The view's package-private fields are read at event time, so its engine and room model must
     * still be set when an event runs.
     */
    final FloatWindowVideoView videoView;

    RtcEventListener(FloatWindowVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onSdkError(int err) {
        LogUtils.debug("FloatWindowWarVoiceView", "eventSdkErr" + err);
    }

    @Override
    public final void onFirstSetup() {
        // Runs on the UI thread because it adds the remote video to the RTC layout.
        bolts.Task.call(new Callable<Object>() {
            @Override public Object call() throws Exception {
                LogUtils.debug("FloatWindowWarVoiceView", "FloatWindowWarVoiceView evenFirstSetupRtc");
                LogUtils.debug("FloatWindowWarVoiceView", "FloatWindowWarVoiceView setRemoteVideo");
                videoView.agoraEngine.setupAudienceRemoteVideo(
                        videoView.mContext,
                        videoView.agoraLayout,
                        videoView.mLiveRoomModel.userid,
                        videoView.mHandler);
                return null;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void onScreenSize(int width, int height) {
        bolts.Task.call(new Callable<Object>() {
            @Override public Object call() throws Exception {
                LogUtils.debug("FloatWindowWarVoiceView", "FloatWindowWarVoiceView evenScreenSize");
                // Status 3 hides the background and spinner; with the RTC layout visible, IJK
                // stays hidden.
                videoView.setViewStatue(3);
                return null;

            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }
}
