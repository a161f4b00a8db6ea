/*
 * Opens a moment on click. It reads the Moment stored as the clicked view's default tag and passes
 * it to the presenter's action listener.
 */
package app.moment.feed.holder2;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

import app.chat.room.MomentUtils;
import app.imageshow.glide.ViewTags;

public class MomentClickListener implements View.OnClickListener {
    public final MomentSourceHolder holder;
    public final MomentItemPresenter actionSource;

    public MomentClickListener(MomentSourceHolder holder, MomentItemPresenter actionSource) {
        this.holder = holder;
        this.actionSource = actionSource;
    }

    @Override
    public void onClick(View v) {
        Moment moment = (Moment) ViewTags.getDefaultTag(v);

        // A view with no tagged moment is ignored, and so is a moment that MomentUtils reports as
        // hidden.
        if (moment == null || MomentUtils.isMomentHidden(moment)) {
            return;
        }

        // The presenter and its listener may each be null, and then the click does nothing.
        if (actionSource != null && actionSource.mActionListener != null) {
            actionSource.mActionListener.onOpenMoment(moment);
        }
    }
}
