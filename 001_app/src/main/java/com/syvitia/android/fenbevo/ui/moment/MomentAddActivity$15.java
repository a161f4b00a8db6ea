/*
 * Receives MomentPublisher callbacks and applies them to the activity. Save results go on to
 * handleMomentSaved. Status changes and failed preparations are acted on only for external URL,
 * external share or forward posts, and are ignored once the activity is destroyed. Tag and game
 * loads store the last tag's id, JSON and icon, refresh the tag views, and insert that tag once if
 * the draft already has content.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPublisher;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.GameTags;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.util2.FileUtils;

import java.util.List;

class MomentAddActivity$15 implements MomentPublisher.MomentListener {
    final MomentAddActivity activity;

    MomentAddActivity$15(MomentAddActivity a) {
        this.activity = a;
    }

    @Override
    public void onMomentSaved(Moment moment, boolean hasLocalMedia) {
        MomentAddActivity.handleMomentSaved(this.activity, moment, hasLocalMedia);
    }

    @Override
    public void onMomentStatusChanged(boolean isRelease, int totalSize, Moment moment) {
        // Status updates are applied only for posts started from an external URL, an external
        // share or a forward, and never after the activity is destroyed.
        if (!this.activity.destroyed && (this.activity.mIsExtUrl || this.activity.mIsExtShare || !TextUtils.isEmpty(this.activity.mForwardMomentId))) {
            MomentAddActivity.updateMomentStatus(this.activity, isRelease, totalSize, moment);
        }
    }

    @Override
    public void onTagLoaded(GameTags tag) {
        // These three fields are the tag that insertLastTag later inserts.
        this.activity.mLastTagId = tag.getTagId();
        this.activity.mLastTagJson = tag.pContentJson;
        this.activity.mLastTagIcon = tag.getTagIcon();
        MomentAddActivity.updateGameTagViews(this.activity, true);
        // A URL, text, images, an existing video file, live JSON, news JSON or a forward id each
        // count as content. mTagInserted stops the tag from being inserted a second time.
        if ((!TextUtils.isEmpty(this.activity.mHtmlUrl) || !TextUtils.isEmpty(this.activity.mContent) || (this.activity.mImageArray != null && this.activity.mImageArray.length > 0) || FileUtils.existsByPath(this.activity.mVideoPath) || !TextUtils.isEmpty(this.activity.mLiveJson) || !TextUtils.isEmpty(this.activity.mNewsJson) || !TextUtils.isEmpty(this.activity.mForwardMomentId)) && !this.activity.mTagInserted) {
            MomentAddActivity.markContentChanged(this.activity, true);
            this.activity.insertLastTag(true);
        }
    }

    @Override
    public void onUserGameLoaded(UserGameInfo game) {
        // The game's tag fills the same three fields that onTagLoaded uses.
        this.activity.mLastTagId = game.getGameTagId();
        this.activity.mLastTagJson = game.getGameTagJson();
        this.activity.mLastTagIcon = game.getGameSmallHeadImgUrl();
        MomentAddActivity.updateGameTagViews(this.activity, true);
        // Same content test as for a loaded tag, except that live and news JSON are not checked
        // here.
        if ((!TextUtils.isEmpty(this.activity.mHtmlUrl) || !TextUtils.isEmpty(this.activity.mContent) || (this.activity.mImageArray != null && this.activity.mImageArray.length > 0) || FileUtils.existsByPath(this.activity.mVideoPath) || !TextUtils.isEmpty(this.activity.mForwardMomentId)) && !this.activity.mTagInserted) {
            MomentAddActivity.markContentChanged(this.activity, true);
            this.activity.insertLastTag(true);
        }
    }

    @Override
    public void onMomentPrepared(boolean isSuccess, boolean isNull, String clientId, List<MomentMedia> list, String htmlUrl) {
        // Only a failed preparation whose client id matches this activity's mClientId is handled,
        // so callbacks for other moments are skipped.
        if (!this.activity.destroyed && (this.activity.mIsExtUrl || this.activity.mIsExtShare || !TextUtils.isEmpty(this.activity.mForwardMomentId)) && clientId.equals(this.activity.mClientId) && !isSuccess) {
            // The waiting dialog is closed and the send button re-enabled, so the user can try
            // again.
            this.activity.showWaitingDialog(false);
            this.activity.setTitleRightEnable(true);
            // External URL and share posts get the share-failure toast; forwards get the
            // post-failure toast.
            if (this.activity.mIsExtUrl || this.activity.mIsExtShare) {
                ToastUtil.showToast(R.string.more_social_msg_share_fail);
            } else {
                ToastUtil.showToast(R.string.moments_post_failure1_btn);
            }
        }
    }
}
