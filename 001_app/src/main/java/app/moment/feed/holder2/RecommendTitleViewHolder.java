/*
 * Caches the title view and recommend layout of a recommendation heading row by id at
 * construction. No binding logic lives here, so callers set the text and visibility.
 */
package app.moment.feed.holder2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public class RecommendTitleViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public LinearLayout recommendLayout;

    public RecommendTitleViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        recommendLayout = (LinearLayout) itemView.findViewById(R.id.ll_moment_recommend);
    }


}
