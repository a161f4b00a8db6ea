/*
 * Connects the post editor's extend menu to SNSAddActivity. Video and camera taps open the photo
 * selector and log an analytics event, while the YouTube tap is handed back to the activity.
 * Queries about parameters and attachments read the activity's own state, and menu expansion hides
 * or restores the YouTube preview container.
 */
package app.sns.add.listener;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;
import com.syvitia.android.gametalk.ui.sns.add.model.SNSAddParams;
import com.syvitia.android.fenbevo.ui.sns.add.view.MomentExtendMenuFragment;

import app.analytics2.IGGAgent;
import app.chat.photo.SelectPhotoLauncher;
import app.sns.SnsManager;

public class SNSAddExtendMenuCallback implements MomentExtendMenuFragment.MenuListener {
    
    private final SNSAddActivity activity;
    
    
    public SNSAddExtendMenuCallback(SNSAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onVideoClick() {
        // The video and camera launches differ only in the fifth argument (1 here, 0 for the
        // camera); all other arguments match, including SnsManager.resendDelay.
        SelectPhotoLauncher.startSelect(activity, 7, true, 1, 1, 1, true, 9, true, true, 0, true, false, true, false, false, "", false, SnsManager.resendDelay, true);
        IGGAgent.getInstance().onEvent("03028000");
    }
    
    @Override
    public void onCameraClick() {
        SelectPhotoLauncher.startSelect(activity, 7, true, 1, 0, 1, true, 9, true, true, 0, true, false, true, false, false, "", false, SnsManager.resendDelay, true);
        IGGAgent.getInstance().onEvent("03016000");
    }
    
    @Override
    public SNSAddParams getParams() {
        // Returns the activity's live params object, so changes made through it affect the
        // activity directly.
        return activity.params;
    }
    
    @Override
    public void onYoutubeClick() {
        activity.handleExtendMenuAction();
    }
    
    @Override
    public boolean hasAttachment() {
        // True only when the media adapter exists and holds at least one item; a null adapter
        // yields false without getItemCount being called.
        return ((SNSAddActivity.getMediaAdapter(activity) != null) && SNSAddActivity.getMediaAdapter(activity).getItemCount() != 0);
    }
    
    // Hides the YouTube preview while the menu is expanded
    @Override
    public void onMoreVisibilityChanged(boolean isExpanded) {
        if (isExpanded) {
            SNSAddActivity.getYoutubeContainer(activity).setVisibility(View.GONE);
        } else {
            // On collapse the preview returns only if the more menu is not showing and mEvrezaUrl
            // is non-empty, so a post without that URL keeps the container hidden.
            if (!SNSAddActivity.getMoreMenu(activity).isShowMore() && !TextUtils.isEmpty(activity.params.mEvrezaUrl)) {
                SNSAddActivity.getYoutubeContainer(activity).setVisibility(View.VISIBLE);
            }
        }
    }
    
}
