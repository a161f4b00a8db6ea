/*
 * On a long press, asks the holder to show a copy menu for this moment. When the menu is shown,
 * the pressed view is tagged under R.id.TAG_LONG_CLICK with true.
 */
package app.moment.ui;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.moment.feed.holder2.MomentViewHolder2;

public class MomentLongClickListener implements View.OnLongClickListener {
    public final MomentDetailHeadViewHolder holder;
    public final MomentViewHolder2 itemView;
    public final Moment moment;

    public MomentLongClickListener(MomentDetailHeadViewHolder holder, MomentViewHolder2 itemView, Moment moment) {
        this.holder = holder;
        this.itemView = itemView;
        this.moment = moment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (MomentDetailHeadViewHolder.showCopyMenu(holder, itemView, moment)) {
            v.setTag(R.id.TAG_LONG_CLICK, true);
        }
        // Returns true in every case, so the long press is always consumed and no normal click
        // follows it.
        return true;
    }
}
