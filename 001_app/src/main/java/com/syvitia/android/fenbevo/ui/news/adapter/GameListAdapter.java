/*
 * Shows games as icon cells, each with an optional name and an information count, and can add one
 * extra "add" cell after the real items. The constructor fixes two flags: hideName, which hides
 * every name, and showMoreItem, which makes getItemCount report one more than the base count.
 * onBindViewHolder treats any position past the end of items as that extra cell when showMoreItem
 * is set. GameListViewHolder passes clicks and long clicks, with the bound position, to the
 * adapter's itemClickListener.
 */
package com.syvitia.android.fenbevo.ui.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;

@SuppressLint("DefaultLocale")
public final class GameListAdapter extends BaseListAdapter {
    /**
     * Kept from the constructor argument and used for inflation and string formatting in this
     * class.
     */
    private Context mContext;
    private boolean hideName = false;
    /**
     * Fixed at construction, so the extra cell cannot be switched on or off later.
     */
    private boolean showMoreItem;
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_news_games_list_top, parent, false);
        return new GameListViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GameListViewHolder holder = (GameListViewHolder) viewHolder;

        // A position is a real item when it is inside items, or when there is no extra cell.
        // Example: three items with showMoreItem gives a count of 4, and position 3 falls through
        // to the add-cell branch.
        if(position < this.items.size() || !this.showMoreItem) {
            // Visibilities are set on every bind because a holder can be recycled between real
            // cells and the add cell.
            holder.avatarView.setVisibility(View.VISIBLE);
            holder.addIcon.setVisibility(View.GONE);
            GameCategoryContentInfo item = (GameCategoryContentInfo) this.items.get(position);
            String strIconUrl = item.getStrIconThumb();
            if (!TextUtils.isEmpty(strIconUrl)) {
                // Both branches use game_default_head as the fallback image; an empty URL is
                // passed as null so that only the default image shows.
                holder.avatarView.loadAvatarWithType(strIconUrl, R.drawable.game_default_head);
            } else {
                holder.avatarView.loadAvatarWithType(null, R.drawable.game_default_head);
            }

            if(this.hideName) {
                holder.nameText.setVisibility(View.GONE);
                // The text is cleared as well as hidden, so a recycled holder keeps no stale name.
                holder.nameText.setText("");
            } else {
                holder.nameText.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(item.getStrName())) {
                    holder.nameText.setText(item.getStrDefaultName());
                } else {
                    holder.nameText.setText(item.getStrName());
                }
            }

            // The count is turned into a string and passed as the single argument to the
            // news_txt_newsnum format.
            holder.numText.setText(this.mContext.getString(R.string.news_txt_newsnum, new Object[]{String.valueOf(item.getIInformationCount())}));
            holder.numText.setVisibility(View.VISIBLE);
            holder.position = position;
        } else {
            // Trailing "add" item shown after the real entries
            holder.avatarView.setVisibility(View.GONE);
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.GONE);
            holder.numText.setVisibility(View.GONE);
            // The add cell also records its position, so clicks on it report items.size() to the
            // listener.
            holder.position = position;
        }
    }

    public GameListAdapter(Context context, boolean hideName, boolean showMoreItem) {
        super(context);
        this.mContext = context;
        this.showMoreItem = showMoreItem;
        this.hideName = hideName;
    }

    @Override
    public final int getItemCount() {
        // Adds one slot for the add cell when showMoreItem is set; with no items this gives a
        // count of 1.
        return this.showMoreItem ? super.getItemCount() + 1 : super.getItemCount();
    }

    protected final class GameListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        AvatarImageView avatarView;
        TextView nameText;
        TextView numText;
        ImageView addIcon;
        /**
         * The last position bound to this holder, reported by both click handlers.
         */
        int position;

        public GameListViewHolder(View itemView) {
            super(itemView);
            this.avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_head);
            this.numText = (TextView) itemView.findViewById(R.id.tv_num);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
            this.addIcon = (ImageView) itemView.findViewById(R.id.iv_add);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            if(GameListAdapter.this.itemClickListener != null) {
                GameListAdapter.this.itemClickListener.onItemClick(view, this.position);
            }
        }

        @Override
        public final boolean onLongClick(View view) {
            // Returns the listener's result so the listener decides whether the long press is
            // consumed; with no listener it returns false, which leaves the press unhandled.
            return GameListAdapter.this.itemClickListener != null ? GameListAdapter.this.itemClickListener.onItemLongClick(this.position) : false;
        }
    }
}
