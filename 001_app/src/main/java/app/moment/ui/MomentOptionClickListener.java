/*
 * Handles a two-row option menu for a moment. Row 0 shares the moment, and row 1 sends code 15 or
 * 16 to updateMomentPraise depending on isSticky. Other rows do nothing, and nothing happens
 * without an action handler.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.im.core.dao.model.Moment;

public class MomentOptionClickListener implements AdapterView.OnItemClickListener {
    public final MomentDetailHeadViewHolder holder;
    public final Moment moment;
    public final boolean isSticky;

    public MomentOptionClickListener(MomentDetailHeadViewHolder holder, Moment moment, boolean isSticky) {
        this.holder = holder;
        this.moment = moment;
        this.isSticky = isSticky;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            if (MomentDetailHeadViewHolder.getActionHandler(holder) != null) {
                // When the moment carries a sourceMoment, that one is shared instead of the moment
                // itself.
                if (moment.sourceMoment != null) {
                    MomentDetailHeadViewHolder.getActionHandler(holder).shareMoment(moment.sourceMoment);
                } else {
                    MomentDetailHeadViewHolder.getActionHandler(holder).shareMoment(moment);
                }
            }
        } else if (position == 1 && MomentDetailHeadViewHolder.getActionHandler(holder) != null) {
            // Example: when isSticky is true, code 16 is sent; otherwise 15. In both cases the
            // third argument is false, unlike the isSelf value used by the other menu listener.
            if (isSticky) {
                MomentDetailHeadViewHolder.getActionHandler(holder).updateMomentPraise(moment, 16, false);
            } else {
                MomentDetailHeadViewHolder.getActionHandler(holder).updateMomentPraise(moment, 15, false);
            }
        }
    }
}
