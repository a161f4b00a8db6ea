package app.moment.feed.holder2;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

public class VideoClickListener implements View.OnClickListener {
    public final VideoHolder holder;
    public final Moment moment;
    public final MomentItemPresenter callback;

    public VideoClickListener(VideoHolder holder, Moment moment, MomentItemPresenter callback) {
        this.holder = holder;
        this.moment = moment;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // With a video or live history, the click goes to the play button. Otherwise,
        // including for a null moment, the presenter opens the moment.
        if (moment != null && moment.isExistVideoOrHistory()) {
            holder.videoPlayView.performClick();
        } else {
            callback.onMomentClick(moment);
        }
    }
}
