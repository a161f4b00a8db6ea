/*
 * Shows game categories as a list of rows, each with an icon, a name and a formatted information
 * count. Rows with a high recommendation weight get a marker drawable after the name.
 * onBindViewHolder fills a GameViewHolder from the item at the given position and hands it the
 * adapter's itemClickListener. The holder stores that position so its own click handler can report
 * it. Every bound value is set again on each bind, so a recycled holder never keeps a marker, name
 * or click target from an earlier row.
 */
package com.syvitia.android.fenbevo.ui.news.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.util2.ScreenUtil;

public final class GameCategoryAdapter extends BaseListAdapter<GameCategoryContentInfo, RecyclerView.ViewHolder> {
    /**
     * Converted from 7 dp once, when the class loads, and shared by every instance. It is the gap
     * between the name text and the hot marker.
     */
    private static int drawablePadding = ScreenUtil.dpToPx(7.0F);

    public GameCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it (false), because RecyclerView adds it to the
        // parent itself.
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_news_game, parent, false);
        return new GameViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof GameViewHolder) {
            GameViewHolder holder = (GameViewHolder) viewHolder;
            // The listener and position are set on every bind, not once in the constructor,
            // because a recycled holder may now stand for a different row.
            holder.setClickListener(itemClickListener);
            holder.position = position;
            GameCategoryContentInfo item = items.get(position);

            // When the localized name is empty the default name is shown instead, e.g. an item
            // with name "" and default "Chess" displays "Chess".
            if(TextUtils.isEmpty(item.getStrName())) {
                holder.gameNameText.setText(item.getStrDefaultName());
            } else {
                holder.gameNameText.setText(item.getStrName());
            }
            holder.liveNumText.setText(this.mContext.getString(R.string.news_txt_newsnum, new Object[]{String.valueOf(item.getIInformationCount())}));
            // R.drawable.image_loading is passed as the drawable to use for the icon until the
            // thumbnail URL loads.
            holder.avatarView.loadAvatarWithType(item.getStrIconThumb(), R.drawable.image_loading);
            // Heavily recommended games get a "hot" marker after the name
            if (item.getIRecommendWeight() > 10000L) {
                Drawable hotDrawable = android.support.v4.content.ContextCompat.getDrawable(this.mContext, R.drawable.ic_news_allgame_hot);
                holder.gameNameText.setCompoundDrawablePadding(drawablePadding);
                RtlHelper.setCompoundDrawablesWithBounds(holder.gameNameText, null, null, hotDrawable, null);
            } else {
                // Clearing all compound drawables here is needed so that a holder recycled from a
                // hot row does not keep its marker.
                RtlHelper.setCompoundDrawablesWithBounds(holder.gameNameText, null, null, null, null);
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Delegates to the base class unchanged, so every row uses the same layout from
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    public final class GameViewHolder extends RecyclerView.ViewHolder {
        /**
         * Written by onBindViewHolder and read by the click listener, so a click reports the row
         * this holder was last bound to.
         */
        int position;
        protected OnItemClickListener clickListener;

        TextView gameNameText;
        TextView liveNumText;
        AvatarImageView avatarView;

        public GameViewHolder(View itemView) {
            super(itemView);
            this.gameNameText = (TextView) itemView.findViewById(R.id.tv_game_name);
            this.liveNumText = (TextView) itemView.findViewById(R.id.tv_live_num);
            this.avatarView = (AvatarImageView) itemView.findViewById(R.id.avatar_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // With no listener set, clicks are ignored.
                    if (clickListener != null) {
                        clickListener.onItemClick(view, position);
                    }
                }
            });
        }

        public final void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }
}
