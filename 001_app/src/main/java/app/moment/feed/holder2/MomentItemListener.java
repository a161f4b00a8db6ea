/*
 * Turns taps in a post's action bar into presenter calls. Comment, rewards and share read the
 * Moment from the tapped view's default tag and do nothing without one, while like hands the view
 * itself to toggleLike.
 */
package app.moment.feed.holder2;

import app.analytics2.IGGAgent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.CommonPost3_1;

import app.chat.room.MomentUtils;
import app.imageshow.glide.ViewTags;

/**
 * Maps CommonPost3_1 callbacks: comment asks for a comment, rewards tries an award, like toggles
 * the like, and share shares.
 */
public class MomentItemListener implements CommonPost3_1.CommonPost3_1ActionListener {
    public final MomentItemPresenter presenter;

    public MomentItemListener(MomentItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCommentClick(View v) {
        Object tag = ViewTags.getDefaultTag(v);
        if (tag != null && tag instanceof Moment) {
            Moment moment = (Moment) tag;
            // Events are logged before the hidden check, so a comment tap on a hidden moment is
            // still counted even though no comment is requested.
            IGGAgent.getInstance().onEvent("07060001");
            // One extra event is logged for page type 6 or page type 1, and none for other page
            // types.
            if (presenter.pageType == 6) {
                IGGAgent.getInstance().onEvent("07060002");
            } else if (presenter.pageType == 1) {
                IGGAgent.getInstance().onEvent("07060006");
            }
            if (MomentUtils.isMomentHidden(moment)) {
                return;
            }

            if (presenter.mActionListener != null) {
                presenter.mActionListener.onCommentRequested(false, moment, true);
            }
        }

    }

    @Override
    public void onRewardsClick(View v, RecyclerView.ViewHolder holder) {
        Object tag = ViewTags.getDefaultTag(v);
        if (tag != null && tag instanceof Moment) {
            Moment moment = (Moment) tag;
            // A holder of any other type ends the call here, while a null holder passes this check
            // and reaches tryAward as null.
            if (holder != null && !(holder instanceof MomentPostViewHolder)) return;
            presenter.tryAward(moment, (MomentPostViewHolder) holder);
        }
    }

    @Override
    public void onLikeClick(View v, RecyclerView.ViewHolder holder) {
        // Same holder rule as rewards: another holder type returns early, and null is passed
        // through to toggleLike.
        if (holder != null && !(holder instanceof MomentPostViewHolder)) return;
        presenter.toggleLike(v, (MomentPostViewHolder) holder);
    }

    @Override
    public void onShareClick(View v) {
        Object tag = ViewTags.getDefaultTag(v);
        if (tag != null && tag instanceof Moment) {
            // Sharing does nothing on page type 15, even with a valid Moment tag.
            if (presenter.pageType == 15) {
                return;
            }
            Moment moment = (Moment) tag;
            if (presenter.mActionListener != null) {
                presenter.mActionListener.onShare(moment);
            }
        }
    }
}
