/*
 * Responds to the URL preview widget's lifecycle. While loading, it hides the keyboard if photos
 * are attached. Once loaded, it enables sending unless the activity is finishing. On hide it hides
 * the preview view. On close it clears the moment's HTML link, refreshes media state and turns
 * sending off when the text counts as empty.
 */
package app.sns.add.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;
import com.syvitia.android.fenbevo.ui.widget.moment.MomentUrlView;

import com.syvitia.util2.KeyboardUtil;

public class SNSAddUrlViewListener implements MomentUrlView.MomentUrlListener {

    public final SNSAddActivity activity;

    public SNSAddUrlViewListener(SNSAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading() {
        if (SNSAddActivity.getPhotoAdapter(activity).getItemCount() > 0) {
            KeyboardUtil.hideKeyboard(SNSAddActivity.getContentEdit(activity));
        }
    }

    @Override
    public void onLoaded() {
        // A finishing activity is left untouched, so sending is not enabled on a closing screen.
        if (activity.isFinishing()) {
            return;
        }
        SNSAddActivity.setSendEnabled(activity, true);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {
        SNSAddActivity.getUrlPreviewView(activity).setVisibility(View.GONE);
    }

    @Override
    public void onClose() {
        activity.momentInfo.mHtmlUrl = null;
        SNSAddActivity.updateMediaState(activity);

        // Sending is only turned off here. If the text still has content, the current send state
        // is kept.
        if (SNSAddActivity.isContentEmpty(activity, SNSAddActivity.getContentEdit(activity).getText().toString())) {
            SNSAddActivity.setSendEnabled(activity, false);
        }
    }
}
