/*
 * Serves two checks for a screen. Once the activity is ready, it registers for unread-mention
 * totals from the video comment module. On request, it asks the live module's checkLiveByMobile
 * and reports back whether live is allowed. Both answers go through LiveCheckCallback.
 */
package com.syvitia.app.live.ui.main.hotlive;

import com.syvitia.android.im.core.response.CheckLiveByMobileResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.live.video.UnreadMentionListener;

public final class LiveCheckPresenter extends PresenterDelegate {

    /**
     * This callback may be null; every call to it is guarded.
     */
    LiveCheckCallback callback;

    public interface LiveCheckCallback {

        void onCountLoaded(long count);

        void onLiveAllowedResult(int resultCode, boolean allowed);
    }

    public LiveCheckPresenter(LiveCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onActivityReady() {
        registerModule(CoreModuleHolder.getInstance().getVideoCommentModule(), new UnreadMentionListener() {
            @Override
            public void setUnreadTotal(long count) {
                // Each total the listener reports is forwarded as it arrives.
                if (callback != null) {
                    callback.onCountLoaded(count);
                }
            }
        }, 0);
    }

    public final void checkLiveByMobile() {
        CoreModuleHolder.getInstance().getLiveModule().checkLiveByMobile(new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int resultCode, Object userData) {
                CheckLiveByMobileResponse response = (CheckLiveByMobileResponse)userData;
                if (callback != null) {
                    // allowed is true only when a response exists and iAllow equals 1. resultCode
                    // is passed through as well, so the caller sees a failure as false together
                    // with its nonzero code.
                    callback.onLiveAllowedResult(resultCode, response != null && response.iAllow == 1L);
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public static boolean isBlacklisted() {
        // Reads the blacklist flag directly from the current account info.
        return CoreModuleHolder.getInstance().getAccountInfo().isBlackListed();
    }
}
