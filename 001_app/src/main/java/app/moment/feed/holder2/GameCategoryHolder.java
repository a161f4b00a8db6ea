/*
 * Row holder for a feed card that hosts a follow-button list of game categories. The constructor
 * finds the title and list views and wires a GameCategoryBridge that points back to this holder.
 * After that, bindData only swaps mList, eventId and mMoment and then asks the list to redraw. The
 * bridge reads those fields again on every bind and click.
 */
package app.moment.feed.holder2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.CommonFeed2_3_followBtn;

import album.media.ConcurrentSet;
import app.moment.feed.MomentFeedView;

import java.util.List;

public class GameCategoryHolder extends RecyclerView.ViewHolder {

    public TextView    titleView;
    public CommonFeed2_3_followBtn recommendList;
    public MomentFeedView presenter;
    public Moment        mMoment;
    public String        eventId;

    public List<GameCategory> mList;

    public GameCategoryHolder(View itemView, ConcurrentSet<String> followedIds, MomentFeedView presenter) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.tv_title);
        this.recommendList = itemView.findViewById(R.id.lv_recommend_list);
        this.presenter = presenter;
        recommendList.setI_dataBridge(new GameCategoryBridge(this, followedIds, presenter));
    }

    public void bindData(List<GameCategory> datum, String eventId, Moment moment) {
        // The list is stored by reference, not copied, so the bridge sees the caller's list
        // directly.
        this.mList = datum;
        this.eventId = eventId;
        this.mMoment = moment;
        // All three fields are set before the redraw, so rows bind with the new moment and event
        // id.
        recommendList.notifyDataSetChanged();
    }

}
