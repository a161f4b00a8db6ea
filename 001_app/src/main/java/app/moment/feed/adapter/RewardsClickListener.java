package app.moment.feed.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

import app.chat.room.MomentUtils;
import app.imageshow.glide.ViewTags;

/**
 * The rewards button of a paid moment: the tagged moment goes to the item presenter's listener as
 * the other taps on a locked moment do (onOpenMoment). Hidden moments and a missing listener do
 * nothing.
 */
public class RewardsClickListener implements View.OnClickListener {
    public final MomentListAdapter adapter;

    public RewardsClickListener(MomentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Moment moment = (Moment) ViewTags.getDefaultTag(view);
        if (moment == null || MomentUtils.isMomentHidden(moment)) {
            return;
        }
        if (adapter.dataLoader != null && adapter.dataLoader.mActionListener != null) {
            adapter.dataLoader.mActionListener.onOpenMoment(moment);
        }
    }
}
