/*
 * Handles taps in a moment's long-press menu. Row 0 copies the moment's text to the clipboard. Row
 * 1 asks the head view holder to translate the moment, but only when the moment belongs to another
 * user.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.im.core.dao.model.Moment;

import app.moment.feed.holder2.MomentViewHolder2;
import app.ui.util.IntentUtils;

public class MomentMenuItemClickListener2 implements AdapterView.OnItemClickListener {

    public final MomentDetailHeadViewHolder headViewHolder;
    public final Moment moment;
    public final MomentViewHolder2 viewHolder;

    public MomentMenuItemClickListener2(MomentDetailHeadViewHolder headViewHolder, Moment moment, MomentViewHolder2 viewHolder) {
        this.headViewHolder = headViewHolder;
        this.moment = moment;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            // With the can-view flag set, the text already shown in contentView is copied;
            // otherwise the text comes from getContentWithTags(moment).
            if (moment.isCanViewFlag()) {
                IntentUtils.copyToClipboard(MomentDetailHeadViewHolder.getContext(headViewHolder), viewHolder.contentView.getText().toString());
            } else {
                IntentUtils.copyToClipboard(MomentDetailHeadViewHolder.getContext(headViewHolder), MomentDetailHeadViewHolder.getContentWithTags(moment));
            }
        }
        // Authorship is a string compare of the holder's user name with the moment's author, so
        // that user name must be non-null. This check runs for every row, but only row 1 acts
        // inside it.
        if (!MomentDetailHeadViewHolder.getUserName(headViewHolder).equals(moment.getUserName())) {
            //不是自己的
            if (position == 1) {
                headViewHolder.onTranslateClick(moment);
            }
        }
    }
}
