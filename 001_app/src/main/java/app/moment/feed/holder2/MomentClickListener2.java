/*
 * Opens a moment when a tagged view is clicked by passing the Moment in the view's default tag to
 * the presenter's action listener. A missing tag, a moment that MomentUtils.isMomentHidden reports
 * as hidden, or a null presenter or listener makes the click do nothing.
 */
package app.moment.feed.holder2;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

import app.chat.room.MomentUtils;
import app.imageshow.glide.ViewTags;

public class MomentClickListener2  implements View.OnClickListener {
    public final MomentViewHolder holder;
    public final MomentItemPresenter callback;

    public MomentClickListener2(MomentViewHolder holder, MomentItemPresenter callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Moment moment = (Moment) ViewTags.getDefaultTag(v);
        if (moment != null && !MomentUtils.isMomentHidden(moment)) {
            if (callback != null && callback.mActionListener != null) {
                callback.mActionListener.onOpenMoment(moment);
            }
        }
    }
}
