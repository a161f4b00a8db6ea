/*
 * Feeds a RecyclerView with recommended groups in two sections, FOCUS and every other type, where
 * each bean is either a group card or a "show more" footer. The bean type's ordinal serves as the
 * view type, but onCreateViewHolder inflates the same layout for every type, so onBindViewHolder
 * decides for each position which parts to show. In each section the first card shows the
 * section's catalog header and later cards show a divider, while a show-more bean hides the card
 * and shows only its link. Clicks go to the public listener field, which is checked for null at
 * click time. The items list and mContext come from BaseListAdapter.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GroupByRecommendBean;
import com.syvitia.android.fenbevo.model.GroupByRecommendType;
import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * Adapter tab群组
 */
public final class GroupByRecommendAdapter extends BaseListAdapter<GroupByRecommendBean, RecyclerView.ViewHolder> {

    /**
     * The host assigns this; while it is null, taps on rows do nothing.
     */
    public OnGroupByRecommendActionListener listener;

    /**
     * The show-more and apply callbacks come in pairs, one for each section, so the host knows
     * which section a click came from. Group taps from both sections share onGroupIdClick.
     */
    public interface OnGroupByRecommendActionListener {
        void onShowMoreFocusGroups();
        void onShowMoreOgGroups();
        void onGroupIdClick(final long groupid);
        void onFocusGroupApply(RecommendGroupsItem groupsItem);
        void onOgGroupApply(RecommendGroupsItem groupsItem);
    }

    public GroupByRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The type ordinal gives FOCUS rows and the other section distinct view types, so holders
        // are recycled only within the same type. With items null or empty, it falls back to the
        // superclass's type.
        if (items != null && !items.isEmpty()) {
            return items.get(position).getType().ordinal();
        }
        return super.getItemViewType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout, so a holder recycled within a type can still carry
        // state from a show-more row or a card, and the bind resets that state.
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_groupbygame_item_outverifytake, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View view = holder.itemView;
        TextView catalogView = (TextView) ViewHolders.findView(view, R.id.contacts_sort_item_catalog);
        // The header starts hidden so that only first-index cards, which make it visible below,
        // show a section title.
        if (null != catalogView) {
            catalogView.setVisibility(View.GONE);
        }
        GroupByRecommendBean item = items.get(position);
        // FOCUS rows are handled here, and every other type falls to the else branch, which binds
        // the same way but uses the second section's header and callbacks.
        if (getItemViewType(position) == GroupByRecommendType.FOCUS.ordinal()) {
            // Read before the show-more check, although show-more rows never use it.
            final RecommendGroupsItem groupsItem = item.getRecommendGroupsItem();
            OfficeTextView roomName = (OfficeTextView) ViewHolders.findView(view, R.id.tv_roomname);
            TextView roomTopic = (TextView) ViewHolders.findView(view, R.id.tv_roomtopic);
            TextView groupId = (TextView) ViewHolders.findView(view, R.id.tv_groupid);
            AvatarImageView avatarView = (AvatarImageView) ViewHolders.findView(view, R.id.avatar_view);
            TextView tvShowMore = (TextView) ViewHolders.findView(view, R.id.tv_showmore);
            View lineView = ViewHolders.findView(view, R.id.divider);
            View bottomLineView = ViewHolders.findView(view, R.id.divider_bottom);
            View blockLayout = ViewHolders.findView(view, R.id.ll_block);
            View btnApply = ViewHolders.findView(view, R.id.btn_apply);

            // Both dividers and the show-more link are cleared before the branch because a
            // recycled holder may still show them from its previous item.
            lineView.setVisibility(View.GONE);
            bottomLineView.setVisibility(View.GONE);
            tvShowMore.setVisibility(View.GONE);
            // A show-more bean becomes a footer that shows only the link and the bottom divider,
            // with the card block hidden.
            if (item.isShowMore()) {
                bottomLineView.setVisibility(View.VISIBLE);
                catalogView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                blockLayout.setVisibility(View.GONE);
                tvShowMore.setVisibility(View.VISIBLE);
                tvShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShowMoreFocusGroups();
                        }
                    }
                });
            } else {
                // a recycled holder may have had the block hidden by a "show more" row
                blockLayout.setVisibility(View.VISIBLE);
                // The first card of the section shows the section header instead of a divider
                // above it.
                if (item.isFirstIndex()) {
                    catalogView.setVisibility(View.VISIBLE);
                    catalogView.setText(mContext.getString(R.string.recomgroup_txt_fggroup));
                } else {
                    lineView.setVisibility(View.VISIBLE);
                }
                avatarView.loadAvatarWithType(groupsItem.pcSmallImgUrl, R.drawable.guidl_moren_tx);
                // The medal list is passed along with the name, and groupsItem.tMedals is
                // dereferenced, so every card item needs a non-null tMedals.
                roomName.setNameText(groupsItem.pcRoomName, groupsItem.tMedals.ptMedalList);
                // The game name fills the topic line here; if it is null or empty, the line is
                // hidden.
                if (TextUtils.isEmpty(groupsItem.pcGameName)) {
                    roomTopic.setVisibility(View.GONE);
                } else {
                    roomTopic.setVisibility(View.VISIBLE);
                    roomTopic.setText(groupsItem.pcGameName);
                }
                // Member count and group id are joined with a comma from two formatted string
                // resources, the same text the other group adapters build.
                groupId.setText(mContext.getResources().getString(R.string.web_group_txt_number, String.valueOf(groupsItem.iMemberCount))
                        + ","
                        + mContext.getResources().getString(R.string.setting_txt_user_name, String.valueOf(groupsItem.iGroupId)));
                // An apply click in the focus section goes to onFocusGroupApply with the whole
                // item.
                btnApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onFocusGroupApply(groupsItem);
                        }
                    }
                });
                blockLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onGroupIdClick(groupsItem.iGroupId);
                        }
                    }
                });
            }
        } else {
            // The second section repeats the FOCUS steps but uses the recomgroup_txt_oggroup
            // header, onShowMoreOgGroups and onOgGroupApply.
            final RecommendGroupsItem groupsItem = item.getRecommendGroupsItem();
            OfficeTextView roomName = (OfficeTextView) ViewHolders.findView(view, R.id.tv_roomname);
            TextView roomTopic = (TextView) ViewHolders.findView(view, R.id.tv_roomtopic);
            TextView groupId = (TextView) ViewHolders.findView(view, R.id.tv_groupid);
            AvatarImageView avatarView = (AvatarImageView) ViewHolders.findView(view, R.id.avatar_view);
            TextView tvShowMore = (TextView) ViewHolders.findView(view, R.id.tv_showmore);
            View lineView = ViewHolders.findView(view, R.id.divider);
            View bottomLineView = ViewHolders.findView(view, R.id.divider_bottom);
            View blockLayout = ViewHolders.findView(view, R.id.ll_block);
            View btnApply = ViewHolders.findView(view, R.id.btn_apply);

            lineView.setVisibility(View.GONE);
            bottomLineView.setVisibility(View.GONE);
            tvShowMore.setVisibility(View.GONE);
            if (item.isShowMore()) {
                bottomLineView.setVisibility(View.VISIBLE);
                catalogView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                blockLayout.setVisibility(View.GONE);
                tvShowMore.setVisibility(View.VISIBLE);
                // The footer of the second section asks the host for more of that section's
                // groups.
                tvShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShowMoreOgGroups();
                        }
                    }
                });
            } else {
                // a recycled holder may have had the block hidden by a "show more" row
                blockLayout.setVisibility(View.VISIBLE);
                if (item.isFirstIndex()) {
                    catalogView.setVisibility(View.VISIBLE);
                    catalogView.setText(mContext.getString(R.string.recomgroup_txt_oggroup));
                } else {
                    lineView.setVisibility(View.VISIBLE);
                }
                avatarView.loadAvatarWithType(groupsItem.pcSmallImgUrl, R.drawable.guidl_moren_tx);
                roomName.setNameText(groupsItem.pcRoomName, groupsItem.tMedals.ptMedalList);
                if (TextUtils.isEmpty(groupsItem.pcGameName)) {
                    roomTopic.setVisibility(View.GONE);
                } else {
                    roomTopic.setVisibility(View.VISIBLE);
                    roomTopic.setText(groupsItem.pcGameName);
                }
                groupId.setText(mContext.getResources().getString(R.string.web_group_txt_number, String.valueOf(groupsItem.iMemberCount))
                        + ","
                        + mContext.getResources().getString(R.string.setting_txt_user_name, String.valueOf(groupsItem.iGroupId)));
                // An apply click in the second section goes to onOgGroupApply, and group taps go
                // to the shared onGroupIdClick.
                btnApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onOgGroupApply(groupsItem);
                        }
                    }
                });
                blockLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onGroupIdClick(groupsItem.iGroupId);
                        }
                    }
                });
            }
        }
    }

}
