/*
 * Passes MomentUrlView events on to the activity. Showing the preview expands the bottom panel,
 * and hiding it hides the emoji panel. Closing it drops the stored URL and refreshes the
 * attachments. Content changes re-enable the send button unless the activity is finishing.
 */
package com.syvitia.android.fenbevo.ui.moment;

import com.syvitia.android.fenbevo.ui.widget.moment.MomentUrlView;
import com.syvitia.util2.KeyboardUtil;

class MomentAddActivity$21 implements MomentUrlView.UrlListener {
    final MomentAddActivity activity;

    MomentAddActivity$21(MomentAddActivity a) {
        this.activity = a;
    }

    @Override
    public void onShow() {
        this.activity.expandBottomPanel();
    }

    @Override
    public void onHide() {
        MomentAddActivity.hideEmojiPanel(this.activity);
    }

    @Override
    public void onClose() {
        this.activity.mHtmlUrl = null;
        this.activity.updateAttachmentViews();
        // The send button is disabled only when no other content is left after the URL is removed.
        if (MomentAddActivity.isContentEmpty(this.activity, this.activity.mContentEdit.getText().toString())) {
            this.activity.setTitleRightEnable(false);
        }
    }

    @Override
    public void onContentChanged() {
        if (!this.activity.isFinishing()) {
            this.activity.setTitleRightEnable(true);
        }
    }

    @Override
    public void onLoadingClick() {
        // When at least one photo is selected, tapping the loading view hides the keyboard and
        // collapses the bottom panel.
        if (this.activity.mPhotoAdapter.getCount() > 0) {
            KeyboardUtil.hideSoftInput(this.activity.mContentEdit);
            this.activity.collapseBottomPanel();
        }
    }
}
