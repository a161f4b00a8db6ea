/*
 * Decides the add-more menu's link and label options from the extend-menu fragment's listener.
 * With no listener, the link option is offered and the label option is not.
 */
package app.sns.moment.addmore;

import android.text.TextUtils;

import com.syvitia.android.gametalk.ui.sns.add.model.SNSAddParams;
import com.syvitia.android.gametalk.ui.sns.add.model.SnsAddAffiliationType;
import com.syvitia.android.gametalk.ui.sns.add.view.MomentAddMoreFragment;
import com.syvitia.android.fenbevo.ui.sns.add.view.MomentExtendMenuFragment;

/**
 * Answers the add-more menu's questions from the menu's listener: a link only for a post with no
 * other content, a label only for a game post. Every answer reads fresh params at call time.
 */
public class MomentAddMoreListener implements MomentAddMoreFragment.OptionsProvider {

    private final MomentExtendMenuFragment fragment;

    public MomentAddMoreListener(MomentExtendMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean hasLinkOption() {
        // Content means a non-empty video path, live JSON, news JSON, forwarded moment id or
        // mEvrezaUrl, or an attachment. Any one of these hides the link option.
        boolean hasContent = false;
        boolean hasAttachment = false;
        SNSAddParams params = null;
        if (MomentExtendMenuFragment.getListener(fragment) != null) {
            params = MomentExtendMenuFragment.getListener(fragment).getParams();
            hasAttachment = MomentExtendMenuFragment.getListener(fragment).hasAttachment();
        }
        // An attachment counts only when params is non-null. Null params leave hasContent false,
        // so the link option stays available.
        if (params != null) {
            hasContent = !TextUtils.isEmpty(params.mVideoPath)
                    || !TextUtils.isEmpty(params.mLiveJson)
                    || !TextUtils.isEmpty(params.mNewsJson)
                    || !TextUtils.isEmpty(params.mForwardMomentId)
                    || !TextUtils.isEmpty(params.mEvrezaUrl)
                    || hasAttachment;
        }
        return !hasContent;
    }

    @Override
    public boolean hasLabelOption() {
        SNSAddParams params = null;
        if (MomentExtendMenuFragment.getListener(fragment) != null) {
            params = MomentExtendMenuFragment.getListener(fragment).getParams();
        }
        // Null params or any affiliation other than GAME hides the label option.
        return params != null && params.mAffiliationType == SnsAddAffiliationType.GAME;
    }
}
