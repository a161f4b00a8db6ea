/*
 * Row holder for a recommended moment. bind stores the feed callback, fills the
 * CommonRecommend2Child with the moment, sets its top flag and padding, and adds a click listener
 * that reports through that callback. updateDividers then scans the whole list for the first
 * moment that is both recommended and top. That row shows the top divider, and every other row
 * shows the bottom one.
 */
package app.moment.feed.holder2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.fenbevo.ui.commonchildview.CommonRecommend2Child;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.moment.feed.MomentFeedView;

import java.util.List;

public class RecommendViewHolder extends RecyclerView.ViewHolder {

    public CommonRecommend2Child recommendList;
    public View recommendTwoLayout;
    public View dividerTop;
    public View dividerBottom;
    /**
     * Null until bind is first called; RecommendClickListener reads it at click time.
     */
    public MomentFeedView callback;

    public RecommendViewHolder(View itemView) {
        super(itemView);
        recommendTwoLayout = itemView.findViewById(R.id.ll_recommend2);
        recommendList = (CommonRecommend2Child) itemView.findViewById(R.id.lv_recommend_list);
        dividerTop = itemView.findViewById(R.id.view_divider5);
        dividerBottom = itemView.findViewById(R.id.view_divider6);
    }


    public static MomentFeedView getCallback(RecommendViewHolder holder) {
        return holder.callback;
    }

    public final void updateDividers(int position, List<Moment> data) {
        // Null or empty data returns without touching either divider, so both keep their previous
        // visibility.
        if (null != data && !data.isEmpty()) {
            int firstRecommend2 = -1;
            // The loop stops at the first match, so the index kept is the first one. With matches
            // at 2 and 5, only row 2 gets the top divider. With no match it stays -1, and no row
            // does.
            for (int i = 0; i < data.size(); i++) {
                final Moment moment = data.get(i);
                if (null != moment) {
                    // A moment counts only if its view flag is 1 and its recommendTop is above 0;
                    // null entries are skipped.
                    final boolean isRecommend = moment.getIViewFlag() == 1;
                    if (moment.getRecommendTop() > 0 && isRecommend) {
                        firstRecommend2 = i;
                        break;
                    }
                }
            }
            if (position == firstRecommend2) {
                dividerTop.setVisibility(View.VISIBLE);
                dividerBottom.setVisibility(View.GONE);
            } else {
                dividerTop.setVisibility(View.GONE);
                dividerBottom.setVisibility(View.VISIBLE);
            }
        }
    }


    public void bind(MomentFeedView clickCallback, Moment moment, int position, List<Moment> data) {
        this.callback = clickCallback;
        recommendList.setData(moment);
        // Any recommendTop above 0 turns the top display on, the same test that updateDividers
        // uses.
        recommendList.setTopShow(moment.getRecommendTop() > 0);
        recommendList.setTopPadding(8);
        recommendTwoLayout.setOnClickListener(new RecommendClickListener(this, moment));
        updateDividers(position, data);
    }
}
