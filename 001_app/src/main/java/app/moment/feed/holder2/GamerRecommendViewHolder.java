/*
 * Row holder for a recommended-gamer strip: it finds the title and CommonFeed2_1 views and
 * installs a GamerListDataBridge that reads this holder's public fields. It also keeps the feed
 * callback that the bridge and ConfirmUnfollowListener use.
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

public class GamerRecommendViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public CommonFeed2_1 recommendFeed;
    public List<TopGamer> mList;
    public Moment mMoment;
    public MomentFeedView callback;

    public GamerRecommendViewHolder(View itemView, MomentFeedView callback) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        recommendFeed = (CommonFeed2_1) itemView.findViewById(R.id.lv_recommend_list);
        this.callback = callback;
        recommendFeed.setI_dataBridge(new GamerListDataBridge(this));
    }


    public static MomentFeedView getCallback(GamerRecommendViewHolder holder) {
        return holder.callback;
    }

    public void setData(List<TopGamer> topGamers, Moment moment) {
        // The list is kept by reference. The feed is then told to refresh, and the bridge reads
        // mList again on its next bind.
        this.mList = topGamers;
        this.mMoment=moment;
        recommendFeed.notifyDataSetChanged();
    }
}
