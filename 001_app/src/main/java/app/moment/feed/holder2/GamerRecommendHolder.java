/*
 * Row holder for a feed card listing recommended gamers. The constructor finds the title and list
 * views and installs a GamerRecommendBridge2 that points back to this holder. bindData replaces
 * the list, the event id and the moment, then redraws the list. The bridge and
 * UnfollowConfirmListener read those fields, and the presenter, at bind or click time.
 */
package app.moment.feed.holder2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.CommonFeed2_1;

import app.moment.feed.MomentFeedView;

import java.util.List;

/**
 * 用户推荐列表
 **/
public class GamerRecommendHolder extends RecyclerView.ViewHolder {

    public TextView         titleView;
    public CommonFeed2_1    recommendList;
    public MomentFeedView   presenter;
    public Moment           mMoment;
    public String           eventId;

    public List<TopGamer> mList;

    public GamerRecommendHolder(View itemView, MomentFeedView presenter) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.tv_title);
        this.recommendList = itemView.findViewById(R.id.lv_recommend_list);
        this.presenter = presenter;
        recommendList.setI_dataBridge(new GamerRecommendBridge2(this));
    }

    public void bindData(List<TopGamer> datum, String eventId, Moment moment) {
        // The list is stored by reference; the bridge indexes it directly on each bind.
        this.mList = datum;
        this.eventId = eventId;
        this.mMoment = moment;
        recommendList.notifyDataSetChanged();
    }

    /**
     * Static accessor used by GamerRecommendBridge2 and UnfollowConfirmListener; it returns the
     * presenter passed to the constructor.
     */
    public static MomentFeedView getPresenter(GamerRecommendHolder holder) {
        return holder.presenter;
    }
}
