/*
 * Shows the loading state and asks the presenter to apply the selected frame;
 * FrameLoadCallback.onApplyResult later hides the loading state and closes the screen on success.
 */
package com.syvitia.android.fenbevo.ui.card.me;

import android.view.View;

import com.syvitia.android.fenbevo.ui.card.presenter.CardFrameController;

final class ApplyClickListener implements View.OnClickListener {
    final CardFrameSettingActivity activity;

    ApplyClickListener(CardFrameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showLoading(true);
        ((CardFrameController) activity.getPresenter()).applyFrame(activity.selectedFrame);
    }
}
