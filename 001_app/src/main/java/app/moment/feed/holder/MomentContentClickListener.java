/*
 * Click handler that reads the moment from the clicked view's default tag rather than from the
 * holder, then forwards it with the holder's position to onMomentRemoved. Nothing is sent when the
 * tag holds no moment or when MomentUtils reports the moment as hidden.
 */
package app.moment.feed.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

import app.chat.room.MomentUtils;
import app.imageshow.glide.ViewTags;

public class MomentContentClickListener implements View.OnClickListener {

    private final MomentPostHolder holder;

    public MomentContentClickListener(MomentPostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Moment moment = (Moment) ViewTags.getDefaultTag(v);
        if (moment == null || MomentUtils.isMomentHidden(moment)) {
            return;
        }
        if (holder.actionListener != null) {
            holder.actionListener.onMomentRemoved(holder.position, moment);
        }
    }
}
