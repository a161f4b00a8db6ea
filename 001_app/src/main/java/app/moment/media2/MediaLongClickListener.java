/*
 * Starts the media action on a long press only when the moment is set, is not viewable, and has a
 * status that is neither 15 nor 11. The media is taken from the view's tag and given the moment's
 * user name before the action listener is consulted. The action runs only when that listener
 * reports the media as not cached.
 */
package app.moment.media2;

import android.view.View;

import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.imageshow.GlideImageView;

/**
 * Long press on a media thumbnail. A press that starts the media action is consumed, so no click
 * follows on release; the others return false.
 */
public class MediaLongClickListener implements View.OnLongClickListener {

    public final MomentMediaAdapter.MediaViewHolder holder;

    public MediaLongClickListener(MomentMediaAdapter.MediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (MomentMediaAdapter.getMoment(holder.adapter) == null) {
            return false;
        }

        int status = MomentMediaAdapter.getMoment(holder.adapter).getStatus();
        if (status == 15 || status == 11) {
            return false;
        }

        if (MomentMediaAdapter.getMoment(holder.adapter).isCanViewFlag()) {
            return false;
        }

        MomentMedia media = (MomentMedia) ((GlideImageView) v).getMyTag();
        // Set here because onMediaAction receives a null moment, so the media itself must carry
        // the moment's user name.
        media.username = MomentMediaAdapter.getMoment(holder.adapter).getUserName();
        if (MomentMediaAdapter.getActionListener(holder.adapter) != null && !MomentMediaAdapter.getActionListener(holder.adapter).isMediaCached(media)) {
            MomentMediaAdapter.getActionListener(holder.adapter).onMediaAction(null, media, null);
            return true;
        }
        return false;
    }
}
