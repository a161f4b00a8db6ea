/*
 * Binds SelectGameBean items into game rows with a name, an avatar, an optional section header and
 * an optional selection box. The caller sets keyWord and showSearchResult before a refresh, and
 * both feed every bind. Each holder registers itself once as the click listener on its row
 * container. On a tap it reports the position stored at its last bind to the base class's
 * itemClickListener.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public final class SelectGameAdapter extends BaseListAdapter {

    /**
     * When true and keyWord is non-empty, the first row's header shows the search-result label.
     */
    public boolean showSearchResult;

    /**
     * Handed to every title view on bind; together with showSearchResult it decides whether the
     * first row shows the result header.
     */
    public String keyWord;

    public SelectGameAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_union_select_game_lst, parent, false);
        return new SelectGameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectGameViewHolder holder= (SelectGameViewHolder) viewHolder;
        // items is cast per row, so every entry must be a SelectGameBean.
        SelectGameBean selectGameBean = (SelectGameBean) items.get(position);
        holder.titleView.setKeyWord(keyWord);
        holder.titleView.setName(selectGameBean.displayName);
        // The default game head drawable is passed along with the bean's avatar.
        holder.avatarView.loadAvatarInternal(selectGameBean.pkgId, 3, selectGameBean.displayAvatar, R.drawable.game_default_head);
        // Only the first bean of a section shows the header. Its label follows the bean type: 0 is
        // chosen, 1 is hot and 2 is others.
        if (selectGameBean.isFirstIndex()) {
            holder.catalogView.setVisibility(View.VISIBLE);
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }

        switch (selectGameBean.getBeanType()) {

            case 0:
                holder.catalogView.setText(mContext.getString(R.string.group_creategroup_chgame_txt_choosed));
                break;
            case 1:
                holder.catalogView.setText(mContext.getString(R.string.group_creategroup_chgame_txt_hot));
                break;
            case 2:
                holder.catalogView.setText(mContext.getString(R.string.group_creategroup_chgame_txt_others));
                break;
            // Any other type leaves the header text from this holder's previous bind.
            default:
                break;
        }
        // This check runs after the type label, so it overrides it. A non-empty keyWord with
        // showSearchResult true makes row 0 show the result header even when that bean is not the
        // first of its section.
        if (position == 0 && !TextUtils.isEmpty(keyWord) && showSearchResult) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(mContext.getString(R.string.group_creategroup_txt_result));
        }
        // The box image mirrors isbSelected only when the bean asks for a button; otherwise the
        // box is gone.
        if (selectGameBean.bShowButton) {
            holder.selectButton.setVisibility(View.VISIBLE);
            if (selectGameBean.isbSelected()) {
                holder.selectButton.setImageResource(R.drawable.ic_activity_ckx_sel);
            } else {
                holder.selectButton.setImageResource(R.drawable.ic_activity_ckx_nor);
            }
        }else{
            holder.selectButton.setVisibility(View.GONE);
        }
        // Stored for onClick, because the listener is attached once per holder and must report the
        // row last bound to it.
        holder.position = position;

    }

    protected final class SelectGameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        OfficeTextView titleView;
        TextView catalogView;
        PressedImageButton selectButton;
        AvatarImageView avatarView;
        int position;

        LinearLayout containerLayout;
        public SelectGameViewHolder(View itemView) {
            super(itemView);
            titleView = (OfficeTextView) itemView.findViewById(R.id.tv_title_name);
            catalogView = (TextView) itemView.findViewById(R.id.contacts_sort_item_catalog);
            selectButton = (PressedImageButton) itemView.findViewById(R.id.ckx_select);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.avatar_view);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.ll_container);
            containerLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until the base class has an item click listener.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }
}
