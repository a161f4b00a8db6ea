package app.moment.feed.holder;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;

import app.moment.media2.MomentMediaAdapter;

/**
 * Forwards media adapter callbacks to the holder's action listener, reading the holder's position
 * when the callback fires. Every callback does nothing without a listener, and isMediaCached then
 * returns false.
 */
public class ImageGridListener implements MomentMediaAdapter.MediaActionListener {
    private final ImageGridHolder holder;
    public ImageGridListener(ImageGridHolder holder) {
        this.holder = holder;
    }
    @Override
    public boolean isMediaCached(MomentMedia media) {
        if (holder.actionListener != null) {
            return holder.actionListener.onMomentMediaAdded(holder.position, holder.moment, media);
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
