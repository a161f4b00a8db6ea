/*
 * A RecyclerView adapter for GroupByRecommendBean rows. Each row's view type is its bean type's
 * ordinal, and every type inflates the same layout. FOCUS rows are bound in direct-join mode and
 * all other types in verify-join mode. A row that is first in its section shows a CommonFeed1_More
 * header with the section title. When the bean asks for it, the header also shows a "more" link
 * that calls onMoreOgGroups in verify mode and onMoreFgGroups otherwise. The group card shows the
 * group's info and medals, and sends join and card clicks to the RecommendListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.model.GroupByRecommendBean;
import com.syvitia.android.fenbevo.model.GroupByRecommendType;
import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed1_More;
import com.pelvobex.appres.view.CommonFeed2_2;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.view.adapter.ViewFinder;
import app.view.adapter.ViewHolder;

/**
 * 推荐群组和关注游戏群组
 */
public class GroupByRecommendAdapter extends BaseListAdapter<GroupByRecommendBean, RecyclerView.ViewHolder> {
    /**
     * The "more" header's click handler calls this without a null check, so it has to be set
     * before such a header can be tapped.
     */
    public RecommendListener listener;

    public GroupByRecommendAdapter(Context context) {
        super(context);
    }

    public void setListener(RecommendListener listener) {
        this.listener = listener;
    }

    public interface RecommendListener {
        /**
         * 跳转其他群组
         */
        void onMoreFgGroups();

        /**
         * 跳转升阶群组
         */
        void onMoreOgGroups();

        /**
         * 申请加入群
         */
        void onVerifyJoin(RecommendGroupsItem searchGroupsItem);

        /**
         * 直接加入群
         */
        void onDirectJoin(RecommendGroupsItem searchGroupsItem);

        /**
         * 查看群组详情
         */
        void onGroupClick(long groupId);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        View viewHolder = holder.itemView;
        CommonFeed1_More commonFeed1_More = ViewFinder.findView(viewHolder, R.id.view_head);
        if (null != commonFeed1_More) {
            commonFeed1_More.setVisibility(View.GONE);
        }
        GroupByRecommendBean communityTypeBean = items.get(position);
        // A FOCUS type binds with isVerifyJoin false; every other type binds with it true.
        if (getItemViewType(position) == GroupByRecommendType.FOCUS.ordinal()) {
            bindItem(mContext, viewHolder, commonFeed1_More, communityTypeBean, false);
        } else {
            bindItem(mContext, viewHolder, commonFeed1_More, communityTypeBean, true);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // All view types share this layout, so the view type only chooses the join mode in
        // onBindItem.
        View viewHolder = inflater.inflate(R.layout.layout_groupbygame_item_outverifytake, parent, false);
        return new ViewHolder(viewHolder);
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty or null item list, the type falls back to the superclass value.
        if (null != items && !items.isEmpty()) {
            GroupByRecommendType type = items.get(position).getType();
            return type.ordinal();
        }
        return super.getItemViewType(position);

    }

    /**
     * The header, the divider line and the header listener are reset before anything is shown,
     * because a recycled holder may carry them from an earlier row.
     */
    public void bindItem(Context context, View viewHolder, CommonFeed1_More commonFeed1_More, GroupByRecommendBean communityTypeBean, boolean isVerifyJoin) {
        final RecommendGroupsItem searchGroupsItem = communityTypeBean.getRecommendGroupsItem();
        CommonFeed2_2 ll_blockX = ViewFinder.findView(viewHolder, R.id.ll_block);
        View view_line = ViewFinder.findView(viewHolder, R.id.view_line);
        commonFeed1_More.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
        commonFeed1_More.setOnClickListener(null);
        commonFeed1_More.setMoreVisibility(View.GONE);
        // isShowMore takes precedence over isLastIndex, so a row that is both shows the "more"
        // link and no line. The line appears only on the last row of a direct-join section.
        if (communityTypeBean.isShowMore()) {
            commonFeed1_More.setMoreVisibility(View.VISIBLE);
            commonFeed1_More.setOnClickListener((v) -> {
                if (isVerifyJoin) {
                    listener.onMoreOgGroups();
                } else {
                    listener.onMoreFgGroups();
                }
            });
        } else if (communityTypeBean.isLastIndex()) {
            if (!isVerifyJoin) {
                view_line.setVisibility(View.VISIBLE);
            } else {
                view_line.setVisibility(View.GONE);
            }
        }
        // The header title is recomgroup_txt_oggroup in verify mode and recomgroup_txt_fggroup in
        // direct mode.
        if (communityTypeBean.isFirstIndex()) {
            commonFeed1_More.setVisibility(View.VISIBLE);
            commonFeed1_More.setData(context.getString(isVerifyJoin ? R.string.recomgroup_txt_oggroup : R.string.recomgroup_txt_fggroup));
        }
        // The same member-count-comma-group-id format as the other group adapters.
        String info = mContext.getResources().getString(R.string.web_group_txt_number, String.valueOf(searchGroupsItem.iMemberCount)) + "," + mContext.getResources().getString(R.string.setting_txt_user_name, String.valueOf(searchGroupsItem.iGroupId));
        ll_blockX.setGroupInfo(searchGroupsItem.pcSmallImgUrl, null, searchGroupsItem.pcRoomName, info,
                searchGroupsItem.pcGameName);
        // Applied after setGroupInfo so the name view shows the medals. It reads
        // tMedals.ptMedalList, so tMedals must be non-null.
        ll_blockX.getTvName().setNameWithMedals(searchGroupsItem.pcRoomName, searchGroupsItem.tMedals.ptMedalList);
        // The captured isVerifyJoin flag picks onVerifyJoin or onDirectJoin. Nothing fires when no
        // listener is set.
        ll_blockX.setActionButton(R.string.recomgroup_btn_join, (view) -> {
            if (listener != null) {
                if (isVerifyJoin) {
                    listener.onVerifyJoin(searchGroupsItem);
                } else {
                    listener.onDirectJoin(searchGroupsItem);

                }
            }
        });
        ll_blockX.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onGroupClick(searchGroupsItem.iGroupId);
            }
        });
    }
}
