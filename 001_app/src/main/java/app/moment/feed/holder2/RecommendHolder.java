/*
 * Holds the views of a recommendation row in the feed: a title and a linear layout, both looked up
 * once from the item view when the holder is created, so binding code can fill them without
 * repeated lookups.
 */
package app.moment.feed.holder2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public class RecommendHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public LinearLayout recommendLayout;

    public RecommendHolder(View itemView) {
        super(itemView);

        title = (TextView) itemView.findViewById(R.id.tv_title);
        recommendLayout = (LinearLayout) itemView.findViewById(R.id.ll_moment_recommend);
    }
}
