package app.moment.feed.holder;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;

import app.moment.media2.MomentMediaAdapter;

/**
 * Unlike ImageGridListener, onMediaAdded reports the moment captured at construction. The other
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
    public boolean onMediaAdded(MomentMedia media) {
        if (holder.actionListener != null) {
            return holder.actionListener.onMomentMediaAdded(holder.position, moment, media);
        }
        return false;
    }
    @Override
    public void onVideoAction(Moment moment, MomentMedia video, MomentVideo videoRecord) {
    }
    @Override
    public void onCountChanged(Moment moment, int index) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentCountChanged(holder.position, moment, index);
        }
    }
    @Override
    public void onRemoved(Moment moment) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentRemoved(holder.position, moment);
        }
    }
}
