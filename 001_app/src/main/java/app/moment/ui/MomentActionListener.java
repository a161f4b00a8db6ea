package app.moment.ui;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;

import app.moment.media2.MomentMediaAdapter;

public class MomentActionListener implements MomentMediaAdapter.MediaActionListener {
    public final MomentDetailHeadViewHolder holder;

    public MomentActionListener(MomentDetailHeadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean canPlayMedia(MomentMedia media) {
        return false;
    }

    @Override
    public void onMediaUpdated(Moment moment, MomentMedia media, MomentVideo video) {
    }

    /**
     * A tap on the media at index of a viewable moment: the handler opens it at that index.
     */
    @Override
    public void onMediaNeedsUnlock(Moment moment, int index) {
        // Tap callbacks are forwarded only when a handler exists. Otherwise they are dropped.
        if (MomentDetailHeadViewHolder.getActionHandler(holder) != null) {
            MomentDetailHeadViewHolder.getActionHandler(holder).updateMomentComments(moment, index);
        }
    }

    /**
     * A tap on the media of a moment whose content is locked: the handler opens the moment.
     */
    @Override
    public void onMomentOpen(Moment moment) {
        if (MomentDetailHeadViewHolder.getActionHandler(holder) != null) {
            MomentDetailHeadViewHolder.getActionHandler(holder).unpinMoment(moment);
        }
    }
}
