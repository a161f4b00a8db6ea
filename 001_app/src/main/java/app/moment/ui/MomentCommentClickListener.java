/*
 * Handles taps on items of the holder's likes list. An item whose type is -1 opens the full like
 * list screen for the holder's moment. Any other item is handled as a tap on that commenter's
 * avatar.
 */
package app.moment.ui;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.moment.MomentLikeActivity;
import com.syvitia.im.core.dao.model.MomentComment;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class MomentCommentClickListener implements BaseListAdapter.ItemClickListener {
    public final MomentDetailHeadViewHolder holder;

    public MomentCommentClickListener(MomentDetailHeadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's items directly, so it must lie within the list's
        // range.
        MomentComment comment = MomentDetailHeadViewHolder.getLikesAdapter(holder).getItems().get(position);
        // getType() is unboxed here, so every item must carry a non-null type.
        if (comment.getType().intValue() == -1) {
            // The like screen receives the moment id, the holder's moment type, the moment's union
            // id and the value 2.
            MomentLikeActivity.start(MomentDetailHeadViewHolder.getContext(holder), MomentDetailHeadViewHolder.getMoment(holder).getMomentId(),
                    MomentDetailHeadViewHolder.getMomentType(holder), MomentDetailHeadViewHolder.getMoment(holder).getUnionId(), 2);
            IGGAgent.getInstance().onEvent("03031000");
        } else {
            MomentDetailHeadViewHolder.onCommentAvatarClick(holder, comment);
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }
}
