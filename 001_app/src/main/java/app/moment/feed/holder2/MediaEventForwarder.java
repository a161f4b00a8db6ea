/*
 * Passes media adapter callbacks on to the action listener held by a MomentItemPresenter. The
 * listener field is read on every call rather than captured, so a listener set or replaced after
 * construction is used; while it is null, open and change events are dropped.
 */
package app.moment.feed.holder2;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;

import app.moment.media2.MomentMediaAdapter;

public class MediaEventForwarder implements MomentMediaAdapter.MediaActionListener {
    private final MomentItemPresenter presenter;

    public MediaEventForwarder(MomentItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVideoEvent(Moment moment, MomentMedia media, MomentVideo video) {
    }

    @Override
    public void onMomentOpen(Moment moment) {
        if (presenter.mActionListener != null) {
            presenter.mActionListener.onOpenMoment(moment);
        }
    }

    @Override
    public void onMomentChanged(Moment moment, int flags) {
        if (presenter.mActionListener != null) {
            presenter.mActionListener.onMomentUpdated(moment, flags);
        }
    }

    @Override
    public boolean canPlayMedia(MomentMedia media) {
        // With no listener, media may not play: the method answers false.
        if (presenter.mActionListener != null) {
            return presenter.mActionListener.canShowMedia(media);
        }
        return false;
    }
}
