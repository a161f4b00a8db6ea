/*
 * Holds the recommended group list row and feeds it through a RecommendGroupBridge, created once
 * per holder with this holder as its data source. setData swaps in the list and the source name,
 * then notifies the list view so the bridge re-reads them.
 */
package app.moment.feed.holder2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_5;

import java.util.List;

public class RecommendListHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public CommonFeed2_5 recommendListView;
    /**
     * Null until setData is first called, and replaced by reference on each call.
     */
    public List<RecommendGroupsItem> mList;
    public String sourceName;

    public RecommendListHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        recommendListView = (CommonFeed2_5) itemView.findViewById(R.id.lv_recommend_list);
        recommendListView.setI_dataBridge(new RecommendGroupBridge(this));
    }

    public void setData(List<RecommendGroupsItem> list, String sourceName) {
        this.mList = list;
        this.sourceName = sourceName;
        recommendListView.notifyDataSetChanged();
    }
}
