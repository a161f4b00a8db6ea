/*
 * Listener on the link preview view that keeps the activity's link state, title button and panel
 * in step with the preview's close, load and tap events.
 */
package com.syvitia.android.fenbevo.ui.moment;

import com.syvitia.util2.KeyboardUtil;
import com.syvitia.android.fenbevo.ui.widget.moment.MomentUrlView;

final class MomentAddActivity$25 implements MomentUrlView.UrlViewListener {
    final MomentAddActivity activity;

    MomentAddActivity$25(MomentAddActivity momentAddActivity) {
        this.activity = momentAddActivity;
    }

    @Override
    public final void onClose() {
        // htmlUrl is cleared first, so updateBottomButtons runs with no link set.
        this.activity.htmlUrl = null;
        this.activity.updateBottomButtons();
        // The right title button is disabled only when access$4100 returns true for the current
        // text.
        if (MomentAddActivity.access$4100(this.activity, this.activity.contentEdit.getText().toString())) {
            this.activity.setTitleRightEnable(false);
        }
    }

    @Override
    public final void onContentLoaded() {
        if (!this.activity.isFinishing()) {
            this.activity.setTitleRightEnable(true);
        }
    }

    @Override
    public final void onLoadingClick() {
        // A tap on the loading view hides the keyboard and collapses the panel only when the grid
        // holds at least one photo.
        if (this.activity.photoAdapter.getCount() > 0) {
            KeyboardUtil.hideKeyboard(this.activity.contentEdit);
            this.activity.collapsePanel();
        }
    }
}
