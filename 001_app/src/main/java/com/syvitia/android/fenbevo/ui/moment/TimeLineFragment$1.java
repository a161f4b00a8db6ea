/*
 * Routes moment-list callbacks from the listener adapter back to the timeline fragment it holds. A
 * media tap opens the media viewer, and "view more" or a moment tap opens a detail screen. A media
 * preview stores the item on the fragment and starts the label screen, and a repost opens the
 * compose screen. Each callback acts on the one fragment fixed at construction.
 */
package com.syvitia.android.fenbevo.ui.moment;

import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;
import com.syvitia.android.fenbevo.ui.moment.listener.MomentListenerAdapter;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;

import java.util.List;

final class TimeLineFragment$1 extends MomentListenerAdapter {
    final TimeLineFragment fragment;

    TimeLineFragment$1(TimeLineFragment timeLineFragment) {
        this.fragment = timeLineFragment;
    }

    @Override
    public final void onMediaClick(String momentId, String userName, List<MomentMedia> medias, int position, boolean isRemovable) {
        TimeLineFragment.openMediaViewer(this.fragment, momentId, userName, medias, position, isRemovable);
    }

    @Override
    public final void onViewMoreClick(boolean isOpAllMoment, String momentId, boolean isTrans) {
        // isOpAllMoment is not passed on: the detail screen always gets false as its second
        // argument, and only the id and isTrans carry over.
        TimeLineFragment.openMomentDetail(this.fragment, false, momentId, isTrans);
    }

    @Override
    public final void onMediaPreview(MomentMedia momentMedia) {
        // The media is stored on the fragment before the label screen starts with request code
        // 102, so the field is set by the time that screen opens.
        this.fragment.pendingMedia = momentMedia;
        AddLabelActivity.startNew(this.fragment, 102);
    }

    @Override
    public final void onMomentClick(Moment moment) {
        TimeLineFragment.openMoment(this.fragment, moment);
    }

    @Override
    public final void onMomentRepost(Moment moment) {
        this.fragment.getPresenter();
        // A repost goes ahead only while the presenter still finds the moment by its id; otherwise
        // a default forward-message toast is shown and no screen opens.
        if (MomentPresenter.getMomentById(moment.getMomentId()) == null) {
            ToastUtil.show(R.string.wenet_forward_msg_defalut);
        } else {
            MomentAddActivity.startFromFragment(this.fragment, 1, "", false, false, true, moment.getMomentId());
        }
    }
}
