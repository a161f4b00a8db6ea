/*
 * Sends a tap on a comment row to the activity's shared handleCommentClick, the same handler that
 * MomentDetailActivity$22's onContentClick uses. Long presses return false, so they are not
 * consumed.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

final class MomentDetailActivity$12 implements BaseListAdapter.OnItemClickListener {
    final MomentDetailActivity activity;

    MomentDetailActivity$12(MomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        MomentDetailActivity.handleCommentClick(this.activity, position, view);
    }

    @Override
    public final boolean onItemLongClick(int position) {
        return false;
    }
}
