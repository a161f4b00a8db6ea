/*
 * Forwards events from a moment's media grid to its ImagesMomentHolder. Taps and long presses are
 * replayed on the holder's root view, so they act like touches on the whole row. Deletion goes to
 * the holder's callback, and video events are ignored.
 */
package app.collection.moment;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;

import app.moment.media2.MomentMediaAdapter;

public class MomentMediaEventListener implements MomentMediaAdapter.MediaActionListener {
    public final ImagesMomentHolder holder;

    public MomentMediaEventListener(ImagesMomentHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMediaLongClick(MomentMedia itemData) {
        return holder.rootView.performLongClick();
    }

    @Override
    public void onVideoEvent(Moment moment, MomentMedia itemData, MomentVideo videoData) {
    }

    @Override
    public void onMediaClick(Moment moment, int position) {
        holder.rootView.performClick();
    }

    @Override
    public void onMomentDelete(Moment moment) {
        holder.callback.removeMoment(moment);
    }
}
