/*
 * Receives presenter results for the frame screen: both callbacks first hide loading, treat error
 * code 0 as success and pass any other code to ErrorHandler.
 */
package com.syvitia.android.fenbevo.ui.card.me;

import com.syvitia.android.fenbevo.ui.video.adapter.FrameAdapter;
import com.syvitia.android.fenbevo.ui.card.presenter.CardFrameController;
import com.syvitia.android.im.core.model.HeadImgFrame;
import com.syvitia.app.framework.lm.error.ErrorHandler;

import java.util.List;

final class FrameLoadCallback implements CardFrameController.FrameCallback {
    final CardFrameSettingActivity activity;

    FrameLoadCallback(CardFrameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFramesLoaded(int errorCode, List<HeadImgFrame> frames) {
        activity.showLoading(false);
        if (errorCode == 0) {
            FrameAdapter adapter = activity.frameAdapter;
            // The adapter's list is replaced wholesale rather than merged, so a repeated load
            // leaves no duplicates.
            adapter.mList.clear();
            adapter.mList.addAll(frames);
            adapter.notifyDataSetChanged();
        } else {
            ErrorHandler.showError(errorCode);
        }
    }

    @Override
    public final void onApplyResult(int errorCode) {
        activity.showLoading(false);
        if (errorCode != 0) {
            ErrorHandler.showError(errorCode);
        } else {
            activity.finish();
        }
    }
}
