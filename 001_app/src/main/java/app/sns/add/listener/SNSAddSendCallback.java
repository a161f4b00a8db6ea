/*
 * Receives publish progress from MomentPublishPresenter and applies it to SNSAddActivity. Media
 * and publish results are acted on only for external shares, external URLs or forwards, and only
 * when the activity is not ignoring them. Saved moments pass straight through. Game details fill
 * in the game name, icon and label before the game view is refreshed.
 */
package app.sns.add.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;

import app.moment.publish.MomentPublishPresenter;
import app.parse.util.ToastUtil;

import java.util.List;

public class SNSAddSendCallback implements MomentPublishPresenter.PublishView {
    
    private final SNSAddActivity activity;
    
    
    public SNSAddSendCallback(SNSAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onMediaSubmitted(boolean isCacheMode, boolean success, String requestId, List<MomentMedia> images, String errorMsg) {
        // Three guards run in order: ignored results, posts that are neither an external share, an
        // external URL nor a forward, and replies whose requestId differs from the activity's
        // current one, which drops answers to older requests.
        if (SNSAddActivity.isMediaResultIgnored(activity)) {
            return;
        }
        if (!activity.params.mIsExtShare && !activity.params.mIsExtUrl && TextUtils.isEmpty(activity.params.mForwardMomentId)) {
            return;
        }
        if (!requestId.equals(SNSAddActivity.getRequestId(activity))) {
            return;
        }

        // Outside cache mode the loading indicator is hidden and the send is marked failed;
        // external shares and URLs get the share message, forwards the post-failure one.
        if (!isCacheMode) {
            activity.showLoading(false);
            SNSAddActivity.setSendFailed(activity, true);
            if (activity.params.mIsExtShare || activity.params.mIsExtUrl) {
                ToastUtil.showResShort(R.string.more_social_msg_share_fail);
            } else {
                ToastUtil.showResShort(R.string.moments_post_failure1_btn);
            }
        }
    }
    
    @Override
    public void onPublishResult(boolean isCache, int errorCode, Moment publishedMoment, String jsonString) {
        if (SNSAddActivity.isPublishResultIgnored(activity)) {
            return;
        }
        if (!activity.params.mIsExtShare && !activity.params.mIsExtUrl && TextUtils.isEmpty(activity.params.mForwardMomentId)) {
            return;
        }

        // Publish results pass the same ignore and post-kind checks, but no request id check,
        // before the activity handles them.
        SNSAddActivity.handlePublishResult(activity, isCache, errorCode, publishedMoment, jsonString);
    }

    @Override
    public void onMomentSaved(Moment moment, boolean needToCreate) {
        SNSAddActivity.handleMomentSaved(activity, moment, needToCreate);
    }

    @Override
    public void onGameDetail(int errCode, GameDetailInfo gameDetailInfo) {
        // Loading is hidden whatever the error code, and updateGameView runs even on failure, so
        // the view shows whatever game fields were set before.
        activity.showLoading(false);
        if (errCode == 0 && gameDetailInfo != null) {
            SNSAddActivity.setGameName(activity, gameDetailInfo.tDefaultName.pcBuff);
            SNSAddActivity.setGameIcon(activity, gameDetailInfo.tIconThumb.pcBuff);
            // The thumbnail icon is preferred and the full icon is used only when the thumbnail is
            // empty.
            if (TextUtils.isEmpty(SNSAddActivity.getGameIcon(activity))) {
                SNSAddActivity.setGameIcon(activity, gameDetailInfo.tIcon.pcBuff);
            }

            if (!TextUtils.isEmpty(SNSAddActivity.getGameName(activity))) {
                // The label is set only for a non-empty name: the localized prefix, a space, then
                // the name.
                SNSAddActivity.setGameLabel(activity, activity.getString(R.string.wenet_choose_txt_games1) + " " + SNSAddActivity.getGameName(activity));
            }
        }

        SNSAddActivity.updateGameView(activity);
    }
    
}
