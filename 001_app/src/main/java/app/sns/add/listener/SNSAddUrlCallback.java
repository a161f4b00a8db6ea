/*
 * Applies a link confirmed in the link input dialog to the post, replacing any attachments with a
 * link preview and then refreshing the send state.
 */
package app.sns.add.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;
import com.syvitia.android.gametalk.ui.sns.add.model.SnsAddAffiliationType;

import app.media.picker.MediaPicker;
import app.moment.link.LinkInputDialog;

public class SNSAddUrlCallback implements LinkInputDialog.LinkInputCallback{

    private final SNSAddActivity activity;

    public SNSAddUrlCallback(SNSAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String url) {
        // Confirming the same non-empty URL again does nothing, so the preview is not reloaded and
        // the attachments are kept.
        if(!TextUtils.isEmpty(activity.params.mHtmlUrl) && activity.params.mHtmlUrl.equals(url)){
            return;
        }
        MediaPicker.getInstance().clear();
        SNSAddActivity.clearAttachments(activity);
        activity.params.mHtmlUrl = url;
        SNSAddActivity.getUrlView(activity).load(url, null);
        // If the post text is exactly the URL, the text is cleared; otherwise a game-affiliated
        // post gets its game option checked and shown, once only.
        if (!TextUtils.isEmpty(activity.params.mHtmlUrl) && activity.params.mHtmlUrl.equals(SNSAddActivity.getContentEdit(activity).getText().toString())) {
            SNSAddActivity.getContentEdit(activity).setText("");
        } else {
            if (activity.params.mAffiliationType == SnsAddAffiliationType.GAME && !SNSAddActivity.isGameChecked(activity)) {
                SNSAddActivity.setGameChecked(activity, true);
                SNSAddActivity.setShowGame(activity, true);
            }
        }
        SNSAddActivity.updateSendState( activity);
    }

    @Override
    public void onClose() {}
}
