/*
 * Plain row holder that only finds the title text view and the recommendation LinearLayout in its
 * item view. Filling them is left to the code that creates it.
 */
package app.moment.feed.holder2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

/**
 * 最新的游戏论坛，游戏大神推荐列表
 **/
public class MomentRecommendHolder extends RecyclerView.ViewHolder {
    public LinearLayout recommendLayout;
    public TextView     titleView;

    public MomentRecommendHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.tv_title);
        this.recommendLayout = itemView.findViewById(R.id.ll_moment_recommend);
    }
}
