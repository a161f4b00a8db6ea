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

    @Override
    public void onMomentChanged(Moment moment, int action) {
        // Change and delete callbacks are forwarded only when a handler exists. Otherwise they are
        // dropped.
        if (MomentDetailHeadViewHolder.getActionHandler(holder) != null) {
            MomentDetailHeadViewHolder.getActionHandler(holder).onMomentChanged(moment, action);
        }
    }

    @Override
    public void onMomentDeleted(Moment moment) {
        if (MomentDetailHeadViewHolder.getActionHandler(holder) != null) {
            MomentDetailHeadViewHolder.getActionHandler(holder).onMomentDeleted(moment);
        }
    }
}
