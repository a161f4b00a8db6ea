/*
 * Holds the title text and recommend layout of a moment-list heading row, found once by id. There
 * is no bind method, so callers fill and show these views.
 */
package app.moment.feed.holder2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public class RecommendListTitleViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public LinearLayout recommendLayout;

    public RecommendListTitleViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        recommendLayout = (LinearLayout) itemView.findViewById(R.id.ll_moment_recommend);
    }


}
