package app.moment.feed.holder;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;

import app.moment.media2.MomentMediaAdapter;

/**
 * Unlike ImageGridListener, isMediaCached reports the moment captured at construction. The other
 * callbacks pass the moment given by the adapter, and all read the holder's position at call time.
 */
public class ImageGridListenerWithMoment implements MomentMediaAdapter.MediaActionListener {
    private final Moment moment;
    private final MomentSourceHolder holder;
    public ImageGridListenerWithMoment(MomentSourceHolder holder, Moment moment) {
        this.holder = holder;
        this.moment = moment;
    }
    @Override
    public boolean isMediaCached(MomentMedia media) {
        if (holder.actionListener != null) {
            return holder.actionListener.onMomentMediaAdded(holder.position, moment, media);
        }
        return false;
    }
    @Override
    public void onMediaAction(Moment moment, MomentMedia video, MomentVideo videoRecord) {
    }
    @Override
    public void onMediaNeedsUnlock(Moment moment, int index) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentCountChanged(holder.position, moment, index);
        }
    }
    @Override
    public void onMomentOpen(Moment moment) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentRemoved(holder.position, moment);
        }
    }
}
