/*
 * Adapts MomentMediaAdapter's media callbacks onto the owning MomentAskRewardHolder's action
 * listener and adds the holder's current position to each call. isMediaCached returns the answer
 * from onMomentMediaAdded, onMomentOpen goes to onMomentRemoved, and onMediaNeedsUnlock goes to
 * onMomentCountChanged along with the media index. Each forwarding call is skipped when no
 * listener is set.
 */
package app.moment.feed.holder;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;

import app.moment.media2.MomentMediaAdapter;

public class MomentMediaListenerAdapter implements MomentMediaAdapter.MediaActionListener {
    private final MomentAskRewardHolder holder;

    public MomentMediaListenerAdapter(MomentAskRewardHolder holder) {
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
    public void onMomentOpen(Moment moment) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentRemoved(holder.position, moment);
        }
    }

    @Override
    public void onMediaNeedsUnlock(Moment moment, int pos) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentCountChanged(holder.position, moment, pos);
        }
    }

    @Override
    public void onMediaUpdated(Moment moment, MomentMedia data, MomentVideo videoData) {
    }
}
