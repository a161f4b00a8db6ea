package app.moment.feed.holder2;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.CommonPost1;

import app.imageshow.glide.ViewTags;

/**
 * The callback names do not match the actions: like and share both open user detail, comment opens
 * game or timeline, and long click follows.
 */
public class MomentActionListener implements CommonPost1.OnPostClickListener {
    public final MomentItemPresenter presenter;

    public MomentActionListener(MomentItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLikeClick(View v) {
        presenter.openUserDetailOf(v);
    }

    @Override
    public void onCommentClick(View v) {
        presenter.openGameOrTimelineOf(v);
    }

    @Override
    public void onMomentLongClick(View v) {
        Object tag = ViewTags.getDefaultTag(v);
        // The follow is sent only for a Moment tag when an action listener is set.
        if (tag != null && tag instanceof Moment) {
            Moment moment = (Moment) tag;
            if (presenter.mActionListener != null) {
                presenter.mActionListener.onFollow(moment);
            }
        }
    }

    @Override
    public void onMomentItemClick(View v) {
        Object tag = ViewTags.getDefaultTag(v);
        // A view without a Moment tag shows no actions.
        if (tag != null && tag instanceof Moment) {
            Moment moment = (Moment) tag;
            presenter.showMomentActions(moment, true);
        }
    }

    @Override
    public void onShareClick(View v) {
        presenter.openUserDetailOf(v);
    }
}
