/*
 * Row holder for a feed card of recommended users, wired to GamerRecommendBridge instead of
 * GamerRecommendBridge2. The constructor finds the views and installs the bridge with a reference
 * back to this holder. bindData then replaces the list, the event id and the moment before
 * redrawing. The bridge reads these fields, and the presenter through getPresenter, on each bind
 * or click.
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
public class UserRecommendHolder extends RecyclerView.ViewHolder {

    public TextView         titleView;
    public CommonFeed2_1    recommendList;
    public MomentFeedView   presenter;
    public Moment           mMoment;
    public String           eventId;

    public List<TopGamer> mList;

    public UserRecommendHolder(View itemView, MomentFeedView presenter) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.tv_title);
        this.recommendList = itemView.findViewById(R.id.lv_recommend_list);
        this.presenter = presenter;
        recommendList.setI_dataBridge(new GamerRecommendBridge(this));
    }

    public void bindData(List<TopGamer> datum, String eventId, Moment moment) {
        this.mList = datum;
        this.eventId = eventId;
        this.mMoment = moment;
        // The redraw runs after every field is set, so rows never bind against a stale moment.
        recommendList.notifyDataSetChanged();
    }

    /**
     * Static accessor used by GamerRecommendBridge; it returns the presenter given to the
     * constructor.
     */
    public static MomentFeedView getPresenter(UserRecommendHolder holder) {
        return holder.presenter;
    }
}
