/*
 * Handles taps on the likes list. An entry whose type is not -1 opens that comment. An entry of
 * type -1 opens MomentLikeActivity for this moment and logs an analytics event.
 */
package com.syvitia.android.fenbevo.ui.moment;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.MomentComment;

final class MomentDetailActivity$21 implements BaseListAdapter.OnItemClickListener {
    final MomentDetailActivity activity;

    MomentDetailActivity$21(MomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // position must be a valid index into likesAdapter's items, and getType() is unboxed, so
        // every entry needs a type set.
        MomentComment momentComment = this.activity.likesAdapter.getItems().get(position);
        if (momentComment.getType().intValue() != -1) {
            MomentDetailActivity.openComment(this.activity, momentComment);
            return;
        }

        // Needs activity.moment to be loaded, since its union id is read here.
        MomentLikeActivity.start(activity, activity.momentId, activity.fragmentType, activity.moment.getUnionId(), 2);
        IGGAgent.getInstance().onEvent("03031000");

    }

    @Override
    public final boolean onItemLongClick(int position) {
        return false;
    }
}
