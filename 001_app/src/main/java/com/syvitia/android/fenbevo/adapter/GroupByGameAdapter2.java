/*
 * Binds a flat list of GroupByGameBean rows into a ListView, where each row shows either a talk
 * room entry or a group card depending on the bean's type. getView inflates one shared layout,
 * hides every optional section, then shows the divider and the section that matches the type,
 * filling it from the room or group object the bean holds. Clicks go to the public listener field,
 * which the host sets after construction and may leave null, so every click handler checks it at
 * click time. updateList either appends to or replaces the backing list and then asks the list
 * view to redraw.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GroupByGameBean;
import com.syvitia.android.fenbevo.model.GroupByGameType;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.im.core.model.FenneVan;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.module.fennevan.FenneVanModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组列表Adapter
 */
public final class GroupByGameAdapter2 extends BaseAdapter {

    private final Context mContext;
    /**
     * When replaced through updateList this field holds the caller's list itself, not a copy, so
     * later appends act on that same list.
     */
    private List<GroupByGameBean>    list = new ArrayList<>();
    /**
     * Read when a click happens, not when a row is bound, so setting or clearing it later also
     * affects rows already on screen.
     */
    public OnGroupByGameActionListener listener;

    /**
     * Rows raise these callbacks: one for tapping a group card, one for entering a talk room, and
     * three apply callbacks, one per group type, so the host can tell which kind of group the
     * apply button belonged to.
     */
    public interface OnGroupByGameActionListener {

        void onGroupIdClick(long groupid);

        void onRoomEnter(FenneVanInfo fenneVanInfo);

        void onVerifyGroupApply(SearchGroupsItem group);

        void onNoVerifyGroupApply(SearchGroupsItem group);

        void onRecommendGroupApply(SearchGroupsItem group);
    }

    /**
     * 设置数据 Set data.
     * @param lstData 数据源 Data source
     * @param isAdd 数据追加 Data added
     */
    public final void updateList(List<GroupByGameBean> lstData, boolean isAdd) {

        // Appending leaves the positions of rows already shown unchanged, while the other branch
        // swaps in a new list. For example, with 10 rows shown, appending 5 makes getCount return
        // 15.
        if (isAdd) {
            list.addAll(lstData);
        } else {
            list = lstData;
        }
        // Needed after either branch, or the ListView keeps its old count and asks for positions
        // that no longer match the data.
        notifyDataSetChanged();
    }

    public GroupByGameAdapter2(Context context) {
        mContext = context;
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
        // The position serves as the id, so ids do not stay stable across updateList calls that
        // replace or reorder rows.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A non-null view is a recycled row that still carries the visibility, text and listeners
        // from its previous bind, which is why the sections are reset below.
        if (view == null) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_groupbygame_more_item, viewGroup, false);
        }

        OfficeTextView tvName = (OfficeTextView) ViewHolders.findView(view, R.id.contacts_sort_item_name);
        AvatarImageView avatarView = (AvatarImageView) ViewHolders.findView(view, R.id.avatar_view);
        TextView tvOnlineCount = (TextView) ViewHolders.findView(view, R.id.tv_online_count);

        View lineView = ViewHolders.findView(view, R.id.divider);

        View talkRoomlayout = ViewHolders.findView(view, R.id.layout_fennevan);//分组集合
        TextView roomName = (TextView) ViewHolders.findView(view, R.id.tv_roomname);//群名称
        TextView roomTopic = (TextView) ViewHolders.findView(view, R.id.tv_roomtopic);//群话题
        TextView groupId = (TextView) ViewHolders.findView(view, R.id.tv_groupid);//群iid
        AvatarImageView gameAvatarView = (AvatarImageView) ViewHolders.findView(view, R.id.avatar_game_view);
        View blockLayout = ViewHolders.findView(view, R.id.ll_block);//群集合
        View btnApply = ViewHolders.findView(view,R.id.btn_apply);//申请加群、加入群

        // Every optional section is set to GONE first because a recycled row may still show the
        // section of its previous item; each branch then shows only what its type needs.
        lineView.setVisibility(View.GONE);
        talkRoomlayout.setVisibility(View.GONE);
        blockLayout.setVisibility(View.GONE);

        GroupByGameBean bean = list.get(position);
        // A row marked as the first index gets no divider above it, and every other row shows one.
        if(!bean.isFirstIndex()){
            lineView.setVisibility(View.VISIBLE);
        }

        // For a bean type that matches none of the four branches, the row stays in its reset state
        // with both sections hidden.
        if(bean.getType().ordinal() == GroupByGameType.ROOMTAKE.ordinal()){

            talkRoomlayout.setVisibility(View.VISIBLE);
            blockLayout.setVisibility(View.GONE);

            // Declared final so the click listener can capture the room that was bound to this
            // row.
            final FenneVan fenneVan =  bean.getPtFenneVan();
            avatarView.loadAvatarWithType(fenneVan.pcGameSmallImg, R.drawable.guidl_moren_tx);
            // The member count appears as a plain number, so 42 members shows as "42".
            tvOnlineCount.setText(String.valueOf(fenneVan.iMemberCount));
            tvName.setName(fenneVan.pcFenneVanName);
            // Listeners are reassigned on every bind so a recycled row never reports the previous
            // item. The FenneVanInfo conversion happens only when clicked.
            talkRoomlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        FenneVanInfo fenneVanInfo = FenneVanModule.toFenneVanInfo(fenneVan);
                        listener.onRoomEnter(fenneVanInfo);
                    }
                }
            });

        }else if(bean.getType().ordinal() == GroupByGameType.WITHOUTVERIFYTAKE.ordinal()){
            // The three group branches bind the same views in the same way. They differ only in
            // which bean getter supplies the group and which listener method the apply button
            // calls.
            talkRoomlayout.setVisibility(View.GONE);
            blockLayout.setVisibility(View.VISIBLE);

            final SearchGroupsItem  group = bean.getPtChatRoomWithoutVerify();
            gameAvatarView.loadAvatarWithType(group.pcSmallImgUrl, R.drawable.guidl_moren_tx);
            roomName.setText(group.pcRoomName);
            // A null or empty topic hides the topic line instead of leaving a blank gap.
            if(TextUtils.isEmpty(group.pcTopic)){
                roomTopic.setVisibility(View.GONE);
            }else {
                roomTopic.setVisibility(View.VISIBLE);
                roomTopic.setText(group.pcTopic);
            }
            // Joins two formatted string resources with a comma. With 120 members and group id
            // 5566, the first resource is formatted with "120" and the second with "5566".
            groupId.setText(mContext.getResources().getString(R.string.web_group_txt_number,String.valueOf(group.iMemberCount))
                    + ","
                    + mContext.getResources().getString(R.string.setting_txt_user_name, String.valueOf(group.iGroupId)));

            // Calls the without-verify apply callback, so the host knows the group came from that
            // slot of the bean.
            btnApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onNoVerifyGroupApply(group);
                    }
                }
            });

            // A tap anywhere else on the card passes on only the group id, not the whole item.
            blockLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onGroupIdClick(group.iGroupId);
                    }
                }
            });
        } else if(bean.getType().ordinal() == GroupByGameType.WITHVERIFYTAKE.ordinal()){
            talkRoomlayout.setVisibility(View.GONE);
            blockLayout.setVisibility(View.VISIBLE);

            // Same bindings as the branch above, except the group comes from
            // getPtChatRoomWithVerify and the apply click goes to onVerifyGroupApply.
            final SearchGroupsItem  group = bean.getPtChatRoomWithVerify();
            gameAvatarView.loadAvatarWithType(group.pcSmallImgUrl, R.drawable.guidl_moren_tx);
            roomName.setText(group.pcRoomName);
            if(TextUtils.isEmpty(group.pcTopic)){
                roomTopic.setVisibility(View.GONE);
            }else {
                roomTopic.setVisibility(View.VISIBLE);
                roomTopic.setText(group.pcTopic);
            }
            groupId.setText(mContext.getResources().getString(R.string.web_group_txt_number,String.valueOf(group.iMemberCount))
                    + ","
                    + mContext.getResources().getString(R.string.setting_txt_user_name, String.valueOf(group.iGroupId)));

            btnApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onVerifyGroupApply(group);
                    }
                }
            });

            blockLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onGroupIdClick(group.iGroupId);
                    }
                }
            });
        } else if(bean.getType().ordinal() == GroupByGameType.RECOMMEND.ordinal()){
            talkRoomlayout.setVisibility(View.GONE);
            blockLayout.setVisibility(View.VISIBLE);

            // Recommended groups come from getPtRecommentChatRoom, and their apply click goes to
            // onRecommendGroupApply.
            final SearchGroupsItem  group = bean.getPtRecommentChatRoom();
            gameAvatarView.loadAvatarWithType(group.pcSmallImgUrl, R.drawable.guidl_moren_tx);
            roomName.setText(group.pcRoomName);
            if(TextUtils.isEmpty(group.pcTopic)){
                roomTopic.setVisibility(View.GONE);
            }else {
                roomTopic.setVisibility(View.VISIBLE);
                roomTopic.setText(group.pcTopic);
            }
            groupId.setText(mContext.getResources().getString(R.string.web_group_txt_number,String.valueOf(group.iMemberCount))
                    + ","
                    + mContext.getResources().getString(R.string.setting_txt_user_name, String.valueOf(group.iGroupId)));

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
                    if(listener != null){
                        listener.onGroupIdClick(group.iGroupId);
                    }
                }
            });
        }
        return view;
    }
}
