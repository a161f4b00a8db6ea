/*
 * A ListView adapter for recommended groups. Each row's CommonFeed2_2 card shows the group's
 * image, name, member count, id and game name. The join button calls onJoinClick and the card
 * calls onGroupClick, both only when a listener is set. Data comes in through updateList.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvitia.android.fenbevo.model.GroupByRecommendBean;
import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_2;

import app.view.adapter.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class RecommendGroupAdapter extends BaseAdapter {
    public interface RecommendGroupListener {
        void onJoinClick(RecommendGroupsItem searchGroupsItem);

        void onGroupClick(long groupId);
    }

    /**
     * Not final, because updateList with flag false replaces it with the caller's list object.
     */
    public List<GroupByRecommendBean> list;
    public final Context mContext;
    public RecommendGroupListener listener;

    public RecommendGroupAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<GroupByRecommendBean>();
    }

    public void setListener(RecommendGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GroupByRecommendBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.layout_groupbyrecommend_more_item, parent, false);
        }

        CommonFeed2_2 ll_block = ViewFinder.findView(convertView, R.id.ll_block);
        // Reads the bean's recommendGroupsItem field directly, so that field must be non-null.
        RecommendGroupsItem searchGroupsItem = list.get(position).recommendGroupsItem;

        // The formatted member count and the formatted group id, joined by a comma.
        String info = mContext.getResources().getString(R.string.web_group_txt_number, String.valueOf(searchGroupsItem.iMemberCount)) + "," + mContext.getResources().getString(R.string.setting_txt_user_name, String.valueOf(searchGroupsItem.iGroupId));
        ll_block.setGroupInfo(searchGroupsItem.pcSmallImgUrl, null, searchGroupsItem.pcRoomName, info,
                searchGroupsItem.pcGameName);
        // Both listeners are set again on every bind, so a recycled view reports the current row's
        // item. The local is effectively final, which lets the lambdas capture it.
        ll_block.setActionButton(R.string.recomgroup_btn_join, (view) -> {
            if (listener != null) {
                listener.onJoinClick(searchGroupsItem);
            }
        });
        ll_block.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onGroupClick(searchGroupsItem.iGroupId);
            }
        });


        return convertView;
    }

    /**
     * When flag is true, items are appended. When it is false, the adapter holds mlist itself.
     */
    public void updateList(List<GroupByRecommendBean> mlist, boolean flag) {
        if (flag) {
            this.list.addAll(mlist);
        } else {
            this.list = mlist;
        }
        // Both paths refresh the list view afterwards.
        notifyDataSetChanged();
    }
}
