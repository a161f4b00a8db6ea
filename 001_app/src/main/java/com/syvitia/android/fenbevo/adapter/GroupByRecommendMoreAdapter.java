/*
 * Backs a ListView of recommended groups for a "more" list, and every row is a group card built
 * from the bean's recommendGroupsItem field. updateList appends to or replaces the backing list
 * and triggers a redraw. getView fills one layout for each row and wires its apply button and card
 * tap to the public listener, which is checked for null at click time. Every bean is drawn the
 * same way, and only rows not marked as the first index get a divider above them.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GroupByRecommendBean;
import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组更多列表Adapter
 */
public final class GroupByRecommendMoreAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Replacing it through updateList stores the caller's list itself, so a later append changes
     * that caller's list.
     */
    private List<GroupByRecommendBean> list = new ArrayList<>();
    public OnGroupByRecommendMoreActionListener listener;

    public interface OnGroupByRecommendMoreActionListener {

        void onGroupIdClick(final long groupid);

        void onRecommendGroupApply(RecommendGroupsItem groupsItem);
    }

    public GroupByRecommendMoreAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置数据 Set data
     */
    public final void updateList(List<GroupByRecommendBean> lstData, boolean mIsAdd) {
        // Appending keeps the positions of existing rows, while replacing drops all of them;
        // either way the list view is notified afterwards.
        if (mIsAdd) {
            list.addAll(lstData);
        } else {
            list = lstData;
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return list.size();
    }

    @Override
    public final Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable across replacements.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_groupbyrecommend_more_item, viewGroup, false);
        }
        View lineView = ViewHolders.findView(view, R.id.divider);
        TextView roomName = (TextView) ViewHolders.findView(view, R.id.tv_roomname);//群名称
        TextView roomTopic = (TextView) ViewHolders.findView(view, R.id.tv_roomtopic);//群话题
        TextView groupId = (TextView) ViewHolders.findView(view, R.id.tv_groupid);//群iid
        AvatarImageView gameAvatarView = (AvatarImageView) ViewHolders.findView(view, R.id.avatar_game_view);
        View blockLayout = ViewHolders.findView(view, R.id.ll_block);//群集合
        View btnApply = ViewHolders.findView(view,R.id.btn_apply);

        // The divider is reset on every bind because a recycled row may still have it visible.
        lineView.setVisibility(View.GONE);

        GroupByRecommendBean bean = list.get(position);
        if(!bean.isFirstIndex()){
            lineView.setVisibility(View.VISIBLE);
        }

        // Read from the bean's field, which has to be non-null because its fields are read right
        // away.
        final RecommendGroupsItem  group = bean.recommendGroupsItem;
        gameAvatarView.loadAvatarWithType(group.pcSmallImgUrl, R.drawable.guidl_moren_tx);
        roomName.setText(group.pcRoomName);
        if(TextUtils.isEmpty(group.pcGameName)){
            roomTopic.setVisibility(View.GONE);
        }else {
            roomTopic.setVisibility(View.VISIBLE);
            roomTopic.setText(group.pcGameName);
        }
        // With 8 members and group id 301, the two resources are formatted with "8" and "301" and
        // joined by a comma.
        groupId.setText(mContext.getResources().getString(R.string.web_group_txt_number, String.valueOf(group.iMemberCount))
                + ","
                + mContext.getResources().getString(R.string.setting_txt_user_name, String.valueOf(group.iGroupId)));

        // Both listeners are replaced on every bind, so a recycled row reports the group that is
        // currently bound to it.
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRecommendGroupApply(group);
                }
            }
        });

        blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGroupIdClick(group.iGroupId);
                }
            }
        });

        return view;
    }
}
