/*
 * Long-press handler for a post. It asks the presenter to show the copy dialog and, when that
 * returns true, marks the pressed view with TAG_LONG_CLICK. It always returns true, so the long
 * press is consumed and the view's normal click does not also fire.
 */
package app.moment.feed.holder2;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

public class MomentLongClickListener implements View.OnLongClickListener {
    public final MomentItemPresenter presenter;
    public final MomentPostViewHolder holder;
    public final Moment         moment;

    public MomentLongClickListener(MomentItemPresenter presenter, MomentPostViewHolder holder, Moment moment) {
        this.presenter = presenter;
        this.holder = holder;
        this.moment = moment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (MomentItemPresenter.accessShowCopyDialog(presenter, holder, moment)) {
            // The view is marked only when the copy dialog reports that it was shown.
            v.setTag(R.id.TAG_LONG_CLICK, true);
        }
        return true;
    }
}
