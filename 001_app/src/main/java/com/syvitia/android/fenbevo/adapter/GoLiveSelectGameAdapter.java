/*
 * Binds SelectGameBean entries to RecyclerView rows for picking a game; each row shows a name with
 * keyword highlighting, an avatar and a divider. Before refreshing, callers set the public
 * keyword, which is handed to each row's name view together with a highlight color chosen when the
 * holder is built. A click on a row's container passes the position stored at bind time to the
 * inherited itemClickListener.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.widget.PressedImageButton;

public final class GoLiveSelectGameAdapter extends BaseListAdapter {

    public boolean groupMode;
    /**
     * This value is read on every bind, so a new value takes effect on visible rows only after the
     * list is refreshed.
     */
    public String keyword;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_golive_select_game_lst, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        SelectGameBean item = (SelectGameBean) items.get(position);
        // The first row hides its divider, so no line appears above the top entry.
        if (position == 0) {
            vh.dividerView.setVisibility(View.GONE);
        } else {
            vh.dividerView.setVisibility(View.VISIBLE);
        }

        // The current keyword is set on every bind, so a recycled row never keeps the keyword from
        // its previous binding.
        vh.titleName.setKeyWord(keyword);
        vh.titleName.setName(item.displayName);
        // The package id is passed as the avatar's first argument, and the game default head
        // drawable is the fallback image.
        vh.avatarView.loadAvatarInternal(item.pkgId, 3, item.displayAvatar, R.drawable.game_default_head);
        // The shared row layout also has a catalog header and a check button; this list always
        // hides both.
        vh.catalogText.setVisibility(View.GONE);
        vh.checkButton.setVisibility(View.GONE);

        vh.position = position;
    }

    public GoLiveSelectGameAdapter(Context context) {
        super(context);
    }

    protected final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        int position;
        View dividerView;
        OfficeTextView titleName;
        TextView catalogText;
        PressedImageButton checkButton;
        AvatarImageView avatarView;
        LinearLayout containerLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            titleName = (OfficeTextView) itemView.findViewById(R.id.tv_title_name);
            catalogText = (TextView) itemView.findViewById(R.id.contacts_sort_item_catalog);
            checkButton = (PressedImageButton) itemView.findViewById(R.id.ckx_select);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.avatar_view);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.ll_container);
            dividerView = itemView.findViewById(R.id.iv_divider);
            // The text and highlight colors and the container background are fixed once per holder
            // because they do not depend on the item.
            titleName.setTextColor(mContext.getResources().getColor(R.color.white));
            titleName.setKeywordColorId(R.color.golive_search_highlight);
            containerLayout.setBackgroundResource(R.drawable.item_live_list_selector);
            // Only the container receives clicks, and the handler reports the position saved by
            // onBindViewHolder.
            containerLayout.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }
}
