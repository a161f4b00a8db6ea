/*
 * Handles taps on a moment row. The Moment is read from the view's default tag and passed to the
 * feed view's highlightMoment. A missing tag, a moment that MomentUtils reports as hidden, or a
 * missing listener all make the tap do nothing.
 */
package app.moment.feed.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

import app.chat.room.MomentUtils;
import app.imageshow.glide.ViewTags;
import app.moment.feed.MomentFeedView;

public class MomentClickListener implements View.OnClickListener {

    private final MomentListAdapter adapter;

    public MomentClickListener(MomentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        final Moment moment = (Moment) ViewTags.getDefaultTag(view);

        if (moment == null || MomentUtils.isMomentHidden(moment)) {
            return;
        }

        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            listener.highlightMoment(moment);
        }
    }

}
