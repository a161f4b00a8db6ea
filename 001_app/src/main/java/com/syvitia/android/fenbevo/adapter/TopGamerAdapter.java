/*
 * Binds TopGamer entries to RecyclerView rows. Each row shows a name with a sex icon, an optional
 * introduction, a follower count, an avatar, a follow-state icon and up to two game tags. Each
 * holder stores the position it was last bound to. Clicks on the follow icon, the item layout or
 * either tag pass the clicked view and that position to the adapter's itemClickListener; long
 * presses pass only the position. Each tag view carries its TopGamerTag as the view tag, so a
 * listener can read which game was tapped.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.model.TopGamerTag;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

public final class TopGamerAdapter extends BaseListAdapter<TopGamer, RecyclerView.ViewHolder> {
    private boolean initialized = false;

    /**
     * Looks up every subview of one row once, at creation; the four clickable views share this
     * holder as both their click and long-click listener.
     */
    public final class TopGamerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView nameText;
        TextView promptText;
        TextView countText;
        AvatarImageView avatarView;
        RelativeLayout avatarLayout;
        RelativeLayout contentLayout;
        ImageView attentionIcon;
        LinearLayout gameMastLayout;
        LinearLayout tagLayout;
        LinearLayout tag1Layout;
        TextView tag1Text;
        RelativeLayout tag2Layout;
        TextView tag2Text;
        /**
         * Adapter position from the last bind, read by both listeners.
         */
        int position;

        public TopGamerViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.tv_name);
            this.promptText = (TextView) view.findViewById(R.id.tv_prompt);
            this.countText = (TextView) view.findViewById(R.id.tv_num_count);
            this.avatarView = (AvatarImageView) view.findViewById(R.id.iv_avatar);
            this.avatarLayout = (RelativeLayout) view.findViewById(R.id.rl_avatar);
            this.contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
            this.attentionIcon = (ImageView) view.findViewById(R.id.iv_attention);
            this.gameMastLayout = (LinearLayout) view.findViewById(R.id.ll_game_mast_item);
            this.attentionIcon.setOnClickListener(this);
            this.gameMastLayout.setOnClickListener(this);
            this.attentionIcon.setOnLongClickListener(this);
            this.gameMastLayout.setOnLongClickListener(this);
            this.tagLayout = (LinearLayout) view.findViewById(R.id.ll_tag);
            this.tag1Layout = (LinearLayout) view.findViewById(R.id.ll_tag_1);
            this.tag1Text = (TextView) view.findViewById(R.id.tv_tag_1);
            this.tag2Layout = (RelativeLayout) view.findViewById(R.id.ll_tag_2);
            this.tag2Text = (TextView) view.findViewById(R.id.tv_tag_2);
            this.tag1Layout.setOnClickListener(this);
            this.tag2Layout.setOnClickListener(this);
            this.tag1Layout.setOnLongClickListener(this);
            this.tag2Layout.setOnLongClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            if (TopGamerAdapter.this.itemClickListener != null) {
                TopGamerAdapter.this.itemClickListener.onItemClick(view, this.position);
            }
        }

        /**
         * Returns the listener's result, so the listener decides whether the long press is
         * consumed; with no listener it is not consumed.
         */
        @Override
        public final boolean onLongClick(View view) {
            if (TopGamerAdapter.this.itemClickListener != null) {
                return TopGamerAdapter.this.itemClickListener.onItemLongClick(this.position);
            }
            return false;
        }
    }

    public TopGamerAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TopGamerViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_game_mast_list, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TopGamerViewHolder topGamerViewHolder = (TopGamerViewHolder) viewHolder;
        TopGamer topGamer = this.items.get(position);
        if (topGamer != null) {
            // The shown name comes from ContactLookup.resolveDisplayName, which is given both the
            // user name and the nickname.
            topGamerViewHolder.nameText.setText(ContactLookup.resolveDisplayName(topGamer.pcUserName, topGamer.pcNickName));
            // An iSex of 2 shows the female icon and 1 shows the male icon; any other value clears
            // the drawables, which also removes an icon left on a recycled row.
            if ((int) topGamer.iSex == 2) {
                app.compat.RtlCompat.setDrawableResourcesWithIntrinsicBounds(topGamerViewHolder.nameText, 0, 0, R.drawable.ic_female, 0);
            } else if ((int) topGamer.iSex == 1) {
                app.compat.RtlCompat.setDrawableResourcesWithIntrinsicBounds(topGamerViewHolder.nameText, 0, 0, R.drawable.ic_male, 0);
            } else {
                app.compat.RtlCompat.setDrawables(topGamerViewHolder.nameText, null, null, null, null);
            }
            // An empty introduction hides the line instead of leaving it blank or showing an
            // earlier row's text.
            if (TextUtils.isEmpty(topGamer.pcIntroduce)) {
                topGamerViewHolder.promptText.setVisibility(View.GONE);
            } else {
                topGamerViewHolder.promptText.setText(topGamer.pcIntroduce);
                topGamerViewHolder.promptText.setVisibility(View.VISIBLE);
            }
            // The count text is the fans label string, a colon, then iFollowingCount; for example,
            // a count of 42 ends in ":42".
            topGamerViewHolder.countText.setText(this.mContext.getString(R.string.profile_btn_fans) + ":" + String.valueOf(topGamer.iFollowingCount));
            topGamerViewHolder.avatarView.displayAvatar(topGamer.pcUserName, (int) topGamer.iSex, topGamer.pcSmallImgUrl);
            // no follow button on the current user's own entry
            if (TextUtils.isEmpty(topGamer.pcUserName) || !topGamer.pcUserName.equals(ImCore.getInstance().getAccountModule().getUserName())) {
                topGamerViewHolder.attentionIcon.setVisibility(View.VISIBLE);
                // An iFollowed of 0 shows the unfollow icon whatever iFollowing is; otherwise an
                // iFollowing of 0 shows followed and any other value shows the mutual icon, so
                // iFollowed 1 with iFollowing 1 gives ic_eachother_followed.
                if (topGamer.iFollowed == 0) {
                    topGamerViewHolder.attentionIcon.setImageResource(R.drawable.ic_unfollow);
                } else if (topGamer.iFollowing == 0) {
                    topGamerViewHolder.attentionIcon.setImageResource(R.drawable.ic_followed);
                } else {
                    topGamerViewHolder.attentionIcon.setImageResource(R.drawable.ic_eachother_followed);
                }
            } else {
                // INVISIBLE keeps the icon's space in the layout, unlike GONE.
                topGamerViewHolder.attentionIcon.setVisibility(View.INVISIBLE);
            }
            // iTagCount sets how many entries of ptTagInfo are read, so the array must hold at
            // least that many up to two; a count above two still shows only two tags.
            if (topGamer.iTagCount == 0) {
                topGamerViewHolder.tagLayout.setVisibility(View.GONE);
            } else {
                topGamerViewHolder.tagLayout.setVisibility(View.VISIBLE);
                TopGamerTag topGamerTag = topGamer.ptTagInfo[0];
                topGamerViewHolder.tag1Text.setText(topGamerTag.pcGameName);
                topGamerViewHolder.tag1Layout.setTag(topGamerTag);
                if (topGamer.iTagCount > 1) {
                    topGamerViewHolder.tag2Layout.setVisibility(View.VISIBLE);
                    topGamerTag = topGamer.ptTagInfo[1];
                    topGamerViewHolder.tag2Text.setText(topGamerTag.pcGameName);
                    topGamerViewHolder.tag2Layout.setTag(topGamerTag);
                } else {
                    // Hidden for a single tag, so a recycled row does not keep a second tag from
                    // an earlier item.
                    topGamerViewHolder.tag2Layout.setVisibility(View.GONE);
                }
            }
        }
        // Set even when the item is null, so the listeners see the current position.
        topGamerViewHolder.position = position;
    }
}
