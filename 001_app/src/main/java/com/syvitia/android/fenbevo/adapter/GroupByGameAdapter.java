/*
 * Renders one mixed list of GroupByGameBean entries as four kinds of rows, picked by the bean's
 * GroupByGameType: chat rooms built from a FenneVan, groups that can be joined directly, groups
 * that need an application, and a final branch for every other type, which the code treats as
 * recommended groups. getItemViewType turns each bean's type into its enum ordinal, and
 * onCreateViewHolder and onBindViewHolder compare against the same ordinals, so the layout and the
 * binding branch always agree. Each bind first resets the recycled views, then draws either a
 * "show more" row or a content row with an optional section header. Every click goes out through
 * the one listener field, which the caller sets.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GroupByGameBean;
import com.syvitia.android.fenbevo.model.GroupByGameType;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.im.core.model.FenneVan;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.module.fennevan.FenneVanModule;

/**
 * 游戏分类下的社区Adapter
 */
public final class GroupByGameAdapter extends BaseListAdapter<GroupByGameBean, RecyclerView.ViewHolder> {
    /**
     * Shared by every row. The click handlers read this field when a click happens, not when the
     * row is bound, so a listener assigned after binding still receives clicks from rows already
     * on screen.
     */
    public OnGroupItemListener listener;

    /**
     * The base adapter keeps this context as mContext, which is later used to inflate layouts and
     * resolve strings.
     */
    public GroupByGameAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemViewType(int position) {
        // A null or empty list falls back to the base adapter's view type. Otherwise the type
        // comes straight from the bean at that position.
        if (items == null || items.isEmpty()) {
            return super.getItemViewType(position);
        }
        // The ordinal depends on the enum's declaration order. Create and bind both compare
        // against ordinal() of the same constants, so they stay consistent with each other. For
        // example, a WITHVERIFYTAKE bean yields that constant's ordinal and is sent to the
        // WITHVERIFYTAKE branches in both methods.
        return items.get(position).getType().ordinal();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ItemViewHolder holder = null;
        // Only chat-room rows use the fennevan layout. The three group kinds, and any unmatched
        // view type, all inflate the same outverifytake layout, so the group branches in
        // onBindViewHolder can look up the same view ids.
        if (viewType == GroupByGameType.ROOMTAKE.ordinal()) {
            View barView = inflater.inflate(R.layout.layout_groupbygame_item_fennevan, parent, false);
            holder = new ItemViewHolder(barView);
        } else if (viewType == GroupByGameType.WITHOUTVERIFYTAKE.ordinal()) {
            View barView = inflater.inflate(R.layout.layout_groupbygame_item_outverifytake, parent, false);
            holder = new ItemViewHolder(barView);
        } else if (viewType == GroupByGameType.WITHVERIFYTAKE.ordinal()) {
            View barView = inflater.inflate(R.layout.layout_groupbygame_item_outverifytake, parent, false);
            holder = new ItemViewHolder(barView);
        } else {
            View barView = inflater.inflate(R.layout.layout_groupbygame_item_outverifytake, parent, false);
            holder = new ItemViewHolder(barView);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final View convertView = viewHolder.itemView;
        final Context mContext = this.mContext;
        // The section header is hidden by default on every bind. A view recycled from a row that
        // showed a header would otherwise keep it; the branches below make it visible again only
        // for first-index rows.
        TextView itemCatalogTextView = (TextView) ViewHolders.findView(convertView, R.id.contacts_sort_item_catalog);
        if (itemCatalogTextView != null)
            itemCatalogTextView.setVisibility(View.GONE);
        // The bean and its type are read again by position. Recomputing the type through
        // getItemViewType makes the bind branch match the layout chosen in onCreateViewHolder.
        final GroupByGameBean entity = items.get(position);
        final int type = getItemViewType(position);
        if (type == GroupByGameType.ROOMTAKE.ordinal()) {
            // 聊天室Item
            final FenneVan ptFenneVan = entity.getPtFenneVan();
            OfficeTextView fenneVanNameTextView = (OfficeTextView) ViewHolders.findView(convertView, R.id.contacts_sort_item_name);
            AvatarImageView fenneVanAvatarView = (AvatarImageView) ViewHolders.findView(convertView, R.id.avatar_view);
            TextView onLineCountTextView = (TextView) ViewHolders.findView(convertView, R.id.tv_online_count);
            TextView showMoreTv = (TextView) ViewHolders.findView(convertView, R.id.tv_showmore);
            View divider = ViewHolders.findView(convertView, R.id.friend_divider);
            View dividerBottom = ViewHolders.findView(convertView, R.id.divider_bottom);
            View fenneVanLayout = ViewHolders.findView(convertView, R.id.layout_fennevan);

            // Holders are reused across positions, so the dividers and the "show more" text are
            // cleared before each branch decides which of them to turn back on.
            divider.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
            showMoreTv.setVisibility(View.GONE);

            // A show-more bean stands in for the whole row. The content layout is hidden and only
            // the "show more" text and the bottom divider stay visible. Its click asks the
            // listener to expand the chat-room section.
            if(entity.isShowMore()){
                dividerBottom.setVisibility(View.VISIBLE);
                itemCatalogTextView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                fenneVanLayout.setVisibility(View.GONE);
                showMoreTv.setVisibility(View.VISIBLE);
                showMoreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onShowMoreFenneVan();
                    }
                });
            }else {
                // The content layout must be made visible again here, because this view may last
                // have been bound as a show-more row, which hid it. The first row of the section
                // gets the chat-room title as its header; every later row gets a top divider
                // instead.
                fenneVanLayout.setVisibility(View.VISIBLE);
                if(entity.isFirstIndex()){
                    itemCatalogTextView.setVisibility(View.VISIBLE);
                    itemCatalogTextView.setText(mContext.getString(R.string.chatroom_txt_title));
                }else {
                    divider.setVisibility(View.VISIBLE);
                }

                // Loads the game's small image into the avatar and uses the drawable as the
                // fallback image.
                fenneVanAvatarView.loadAvatarWithType(ptFenneVan.pcGameSmallImg, R.drawable.guidl_moren_tx);
                // The member count is shown as a bare number, with no surrounding text.
                onLineCountTextView.setText(String.valueOf(ptFenneVan.iMemberCount));
                fenneVanNameTextView.setName(ptFenneVan.pcFenneVanName);
                // The click listener is attached on every bind, so it uses the room captured for
                // this position rather than one from an earlier bind of the same view. The
                // conversion to FenneVanInfo happens only when clicked.
                fenneVanLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            FenneVanInfo fenneVanInfo = FenneVanModule.toFenneVanInfo(ptFenneVan);
                            listener.onFenneVanClick(fenneVanInfo);
                        }
                    }
                });
            }
        } else if (type == GroupByGameType.WITHOUTVERIFYTAKE.ordinal()) {
            // 不需要验证的社区Item
            final SearchGroupsItem ptChatRoomWithoutVerify = entity.getPtChatRoomWithoutVerify();
            // The three group branches look up the same ids because they share one layout. Each
            // branch reads its room from a different getter on the bean.
            OfficeTextView groupNameTv = (OfficeTextView) ViewHolders.findView(convertView, R.id.tv_roomname);
            TextView groupTopicTv = (TextView) ViewHolders.findView(convertView, R.id.tv_roomtopic);
            TextView groupIdTv = (TextView) ViewHolders.findView(convertView, R.id.tv_groupid);
            AvatarImageView avatarImgView = (AvatarImageView) ViewHolders.findView(convertView, R.id.avatar_view);
            TextView showMoreTv = (TextView) ViewHolders.findView(convertView, R.id.tv_showmore);
            View divider = ViewHolders.findView(convertView, R.id.divider);
            View dividerBottom = ViewHolders.findView(convertView, R.id.divider_bottom);
            View llBlock = ViewHolders.findView(convertView, R.id.ll_block);
            View btnApply = ViewHolders.findView(convertView, R.id.btn_apply);

            divider.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
            showMoreTv.setVisibility(View.GONE);
            // The show-more handling matches the chat-room branch, except that the content block
            // is llBlock and the click expands the direct-join section.
            if(entity.isShowMore()){
                dividerBottom.setVisibility(View.VISIBLE);
                itemCatalogTextView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                llBlock.setVisibility(View.GONE);
                showMoreTv.setVisibility(View.VISIBLE);
                showMoreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onShowMoreWithoutVerify();
                    }
                });
            }else {
                // The first direct-join row gets the "directly into" header. Every other row gets
                // the top divider.
                llBlock.setVisibility(View.VISIBLE);
                if(entity.isFirstIndex()){
                    itemCatalogTextView.setVisibility(View.VISIBLE);
                    itemCatalogTextView.setText(mContext.getString(R.string.group_newcomer_txt_directlyinto));
                }else {
                    divider.setVisibility(View.VISIBLE);
                }

                avatarImgView.loadAvatarWithType(ptChatRoomWithoutVerify.pcSmallImgUrl, R.drawable.guidl_moren_tx);
                // The room name is shown together with the room's medal list, which setNameText
                // receives next to the name.
                groupNameTv.setNameText(ptChatRoomWithoutVerify.pcRoomName, ptChatRoomWithoutVerify.tMedals.ptMedalList);
                // TextUtils.isEmpty treats both null and "" as empty, so the topic line disappears
                // in either case. The else branch sets VISIBLE explicitly because a recycled view
                // may have hidden it.
                if (TextUtils.isEmpty(ptChatRoomWithoutVerify.pcTopic)) {
                    groupTopicTv.setVisibility(View.GONE);
                } else {
                    groupTopicTv.setVisibility(View.VISIBLE);
                    groupTopicTv.setText(ptChatRoomWithoutVerify.pcTopic);
                }
                // Two formatted resource strings are joined with a comma: the first is filled with
                // the member count, the second with the group id. For example, a count of 12 and
                // an id of 345 put "12" into the first format and "345" into the second.
                groupIdTv.setText(mContext.getResources().getString(R.string.web_group_txt_number, String.valueOf(ptChatRoomWithoutVerify.iMemberCount)) +
                        "," + mContext.getResources().getString(R.string.setting_txt_user_name, String.valueOf(ptChatRoomWithoutVerify.iGroupId)));
                // The apply button passes the whole SearchGroupsItem to onJoinGroup, not just its
                // id, so the listener has the room details when joining.
                btnApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onJoinGroup(ptChatRoomWithoutVerify);
                        }
                    }
                });
                // Tapping anywhere else in the block opens the group by its id. The same
                // onOpenGroup callback serves all three group kinds, so the listener cannot tell
                // which section the tap came from.
                llBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onOpenGroup(ptChatRoomWithoutVerify.iGroupId);
                        }
                    }
                });
            }

        } else if (type == GroupByGameType.WITHVERIFYTAKE.ordinal()) {
            // 需要验证的社区Item
            final SearchGroupsItem ptChatRoomWithVerify = entity.getPtChatRoomWithVerify();
            // This branch lays out and binds exactly like the direct-join branch. Only the header
            // text and the callback behind the apply button differ.
            OfficeTextView groupNameTv = (OfficeTextView) ViewHolders.findView(convertView, R.id.tv_roomname);
            TextView groupTopicTv = (TextView) ViewHolders.findView(convertView, R.id.tv_roomtopic);
            TextView groupIdTv = (TextView) ViewHolders.findView(convertView, R.id.tv_groupid);
            AvatarImageView avatarImgView = (AvatarImageView) ViewHolders.findView(convertView, R.id.avatar_view);
            TextView showMoreTv = (TextView) ViewHolders.findView(convertView, R.id.tv_showmore);
            View divider = ViewHolders.findView(convertView, R.id.divider);
            View dividerBottom = ViewHolders.findView(convertView, R.id.divider_bottom);
            View llBlock = ViewHolders.findView(convertView, R.id.ll_block);
            View btnApply = ViewHolders.findView(convertView, R.id.btn_apply);

            divider.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
            showMoreTv.setVisibility(View.GONE);

            // The show-more row here expands the verify-required section through
            // onShowMoreWithVerify.
            if(entity.isShowMore()){
                dividerBottom.setVisibility(View.VISIBLE);
                itemCatalogTextView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                llBlock.setVisibility(View.GONE);
                showMoreTv.setVisibility(View.VISIBLE);
                showMoreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onShowMoreWithVerify();
                    }
                });
            }else {
                llBlock.setVisibility(View.VISIBLE);
                // The first row of this section gets the "need apply" header. Later rows get a
                // divider instead.
                if(entity.isFirstIndex()){
                    itemCatalogTextView.setVisibility(View.VISIBLE);
                    itemCatalogTextView.setText(mContext.getString(R.string.group_newcomer_txt_needapply));
                }else {
                    divider.setVisibility(View.VISIBLE);
                }

                avatarImgView.loadAvatarWithType(ptChatRoomWithVerify.pcSmallImgUrl, R.drawable.guidl_moren_tx);
                groupNameTv.setNameText(ptChatRoomWithVerify.pcRoomName, ptChatRoomWithVerify.tMedals.ptMedalList);
                if (TextUtils.isEmpty(ptChatRoomWithVerify.pcTopic)) {
                    groupTopicTv.setVisibility(View.GONE);
                } else {
                    groupTopicTv.setVisibility(View.VISIBLE);
                    groupTopicTv.setText(ptChatRoomWithVerify.pcTopic);
                }
                // The same count-and-id line as in the direct-join branch, built from this room's
                // fields.
                groupIdTv.setText(mContext.getResources().getString(R.string.web_group_txt_number, String.valueOf(ptChatRoomWithVerify.iMemberCount)) +
                        "," + mContext.getResources().getString(R.string.setting_txt_user_name, String.valueOf(ptChatRoomWithVerify.iGroupId)));
                //申请加入社区
                btnApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onApplyToJoinGroup(ptChatRoomWithVerify);
                        }
                    }
                });

                // The button sends an application through onApplyToJoinGroup. A tap on the rest of
                // the block opens the group by id, as in the other group branches.
                llBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onOpenGroup(ptChatRoomWithVerify.iGroupId);
                        }
                    }
                });
            }
        } else {
            // 推荐社区Item
            final SearchGroupsItem ptRecommentChatRoom = entity.getPtRecommentChatRoom();
            // This else branch handles every type that did not match the three constants above,
            // and reads its room from the recommended getter.
            OfficeTextView groupNameTv = (OfficeTextView) ViewHolders.findView(convertView, R.id.tv_roomname);
            TextView groupTopicTv = (TextView) ViewHolders.findView(convertView, R.id.tv_roomtopic);
            TextView groupIdTv = (TextView) ViewHolders.findView(convertView, R.id.tv_groupid);
            AvatarImageView avatarImgView = (AvatarImageView) ViewHolders.findView(convertView, R.id.avatar_view);
            TextView showMoreTv = (TextView) ViewHolders.findView(convertView, R.id.tv_showmore);
            View divider = ViewHolders.findView(convertView, R.id.divider);
            View dividerBottom = ViewHolders.findView(convertView, R.id.divider_bottom);
            View llBlock = ViewHolders.findView(convertView, R.id.ll_block);
            View btnApply = ViewHolders.findView(convertView, R.id.btn_apply);

            divider.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
            showMoreTv.setVisibility(View.GONE);

            // The show-more row here expands the recommended section through onShowMoreRecommend.
            if(entity.isShowMore()){
                dividerBottom.setVisibility(View.VISIBLE);
                itemCatalogTextView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                llBlock.setVisibility(View.GONE);
                showMoreTv.setVisibility(View.VISIBLE);
                showMoreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onShowMoreRecommend();
                    }
                });
            }else {
                llBlock.setVisibility(View.VISIBLE);
                // The first recommended row shows the recommended-groups header. Later rows get a
                // divider instead.
                if(entity.isFirstIndex()){
                    itemCatalogTextView.setVisibility(View.VISIBLE);
                    itemCatalogTextView.setText(mContext.getString(R.string.contacts_txt_recomgroup));
                }else {
                    divider.setVisibility(View.VISIBLE);
                }

                avatarImgView.loadAvatarWithType(ptRecommentChatRoom.pcSmallImgUrl, R.drawable.guidl_moren_tx);
                groupNameTv.setNameText(ptRecommentChatRoom.pcRoomName, ptRecommentChatRoom.tMedals.ptMedalList);
                if (TextUtils.isEmpty(ptRecommentChatRoom.pcTopic)) {
                    groupTopicTv.setVisibility(View.GONE);
                } else {
                    groupTopicTv.setVisibility(View.VISIBLE);
                    groupTopicTv.setText(ptRecommentChatRoom.pcTopic);
                }
                // The same count-and-id format as in the other group branches.
                groupIdTv.setText(mContext.getResources().getString(R.string.web_group_txt_number, String.valueOf(ptRecommentChatRoom.iMemberCount)) +
                        "," + mContext.getResources().getString(R.string.setting_txt_user_name, String.valueOf(ptRecommentChatRoom.iGroupId)));
                //加入群聊
                btnApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRecommendJoinGroup(ptRecommentChatRoom);
                        }
                    }
                });

                // The join button calls onRecommendJoinGroup with the full item. A tap on the
                // block opens the group by its id.
                llBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onOpenGroup(ptRecommentChatRoom.iGroupId);
                        }
                    }
                });
            }
        }
    }

    /**
     * The callbacks come in four groups, one per row kind: an item action plus a show-more
     * expansion for each section. onOpenGroup is shared by the three group kinds.
     */
    public interface OnGroupItemListener {
        /**
         * Receives the room already converted from FenneVan by FenneVanModule at click time.
         */
        void onFenneVanClick(FenneVanInfo ptFenneVan);
        /**
         * Sent when the chat-room section's show-more row is tapped. The adapter passes no
         * position or data with it.
         */
        void onShowMoreFenneVan();

        /**
         * Receives a direct-join group from the apply button of a direct-join row.
         */
        void onJoinGroup(SearchGroupsItem ptChatRoomWithoutVerify);
        void onShowMoreWithoutVerify();

        /**
         * Receives only the group id, taken from the row's SearchGroupsItem.
         */
        void onOpenGroup(long iGroupId);

        /**
         * Receives a verify-required group from the apply button of a verify-required row.
         */
        void onApplyToJoinGroup(SearchGroupsItem ptChatRoomWithVerify);
        void onShowMoreWithVerify();

        /**
         * Receives a recommended group from the join button of a recommended row.
         */
        void onRecommendJoinGroup(SearchGroupsItem ptRecommentChatRoom);
        void onShowMoreRecommend();
    }
}
