/*
 * A moment holder for the capsule layout. It binds a line view and the same quoted-moment views
 * that ReferMomentViewHolder uses, by the same ids. It is not a subclass of that holder, and it
 * has no readsMore, readsRewardsMore or separator fields.
 */
package com.syvitia.android.fenbevo.moment.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.pelvobex.R;

/**
 * 胶囊的Moment的holder
 */
public final class SpacedMomentViewHolder extends MomentViewHolder {

    public View lineView;
    public LinearLayout extendLayout;

    public ClickPreventableTextView referContent;
    public TextView referReadsMore;
    public TextView referRewardsMore;
    public TextView referDelText;

    @Override
    public final void bindViews(View view) {
        // Base views are bound first, then the capsule's line and quoted-content views are looked
        // up in the same item view.
        super.bindViews(view);

        lineView = view.findViewById(R.id.line_view);
        extendLayout = (LinearLayout) view.findViewById(R.id.ll_moment_extend);
        referContent = (ClickPreventableTextView) view.findViewById(R.id.tv_refer_content);
        referReadsMore = (TextView) view.findViewById(R.id.tv_refer_reads_more);
        referRewardsMore = (TextView) view.findViewById(R.id.tv_refer_reads_rewards_more);
        referDelText = (TextView) view.findViewById(R.id.tv_refer_moment_del_txt);


    }

}
