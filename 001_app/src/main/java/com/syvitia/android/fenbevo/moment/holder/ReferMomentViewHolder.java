/*
 * Extends the moment holder with views for a quoted moment shown inside an extend layout. These
 * include the quoted text, read and reward counts, a deleted notice and a separator line.
 * bindViews is final here, so subclasses cannot add more lookups through it.
 */
package com.syvitia.android.fenbevo.moment.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.pelvobex.R;

/**
 * 引用时间线Moment的holder(较普通的Moment多了一个引用内容)
 */
public class ReferMomentViewHolder extends MomentViewHolder {


    public TextView readsMore;
    public TextView readsRewardsMore;

    /**
     * 引用代码
     * */
    public LinearLayout extendLayout;

    public ClickPreventableTextView referContent;
    public TextView referReadsMore;
    public TextView referRewardsMore;
    public TextView referDelText;

    public View spLine;

    @Override
    public final void bindViews(View view) {
        // Base views are bound first, and the quote-specific ids are then looked up in the same
        // item view.
        super.bindViews(view);
        readsMore = (TextView) view.findViewById(R.id.tv_reads_more);
        readsRewardsMore = (TextView) view.findViewById(R.id.tv_reads_rewards_more);

        // This is the container for the quoted moment's content. The refer fields below are
        // expected inside it.
        extendLayout = (LinearLayout) view.findViewById(R.id.ll_moment_extend);
        referContent = (ClickPreventableTextView) view.findViewById(R.id.tv_refer_content);
        referReadsMore = (TextView) view.findViewById(R.id.tv_refer_reads_more);
        referRewardsMore = (TextView) view.findViewById(R.id.tv_refer_reads_rewards_more);
        referDelText = (TextView) view.findViewById(R.id.tv_refer_moment_del_txt);
        spLine = view.findViewById(R.id.v_sp_line);
    }

}
