package app.moment.feed.holder2;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.CommonPost1;

import app.imageshow.glide.ViewTags;

/**
 * The post header's clicks: avatar and name open the user's profile, the belong line opens the
 * game or the timeline, follow follows and more shows the moment's actions.
 */
public class MomentActionListener implements CommonPost1.PostActionListener {
    public final MomentItemPresenter presenter;

    public MomentActionListener(MomentItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAvatarClick(View v) {
        presenter.openUserProfile(v);
    }

    @Override
    public void onBelongClick(View v) {
        presenter.openGameProfile(v);
    }

    @Override
    public void onFollowClick(View v) {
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
    public void onMoreClick(View v) {
        Object tag = ViewTags.getDefaultTag(v);
        // A view without a Moment tag shows no actions.
        if (tag != null && tag instanceof Moment) {
            Moment moment = (Moment) tag;
            presenter.showMomentActions(moment, true);
        }
    }

    @Override
    public void onNameClick(View v) {
        presenter.openUserProfile(v);
    }
}
