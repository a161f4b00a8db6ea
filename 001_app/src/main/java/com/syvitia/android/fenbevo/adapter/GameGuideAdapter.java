/*
 * Shows StrategyItem entries as game cards, plus a bottom view for items of type 2.
 * getItemViewType maps type 2 to view type 2 and everything else to 1. onCreateViewHolder inflates
 * one layout per view type, and onBindViewHolder fills only game cards, since the bottom holder
 * carries no data. A click on a card's container goes to the listener set through
 * setItemClickListener, together with the bound position.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.module.strategy.model.StrategyItem;

public final class GameGuideAdapter extends BaseListAdapter<StrategyItem, RecyclerView.ViewHolder> {

    /**
     * Stays null until setItemClickListener is called, so every use checks it first.
     */
    protected OnItemClickListener clickListener;

    public GameGuideAdapter(Context context) {
        super(context);
    }


    public final void setItemClickListener(OnItemClickListener listener) {
        clickListener=listener;
    }
    /**
     * Uses the same type==2 test as getItemViewType, so callers see the same split as the view
     * types.
     */
    public final boolean isBottomItem(int position) {
        return items.get(position).type==2;
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).type==2 ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns 1 or 2, so one of the two branches below always
        // assigns the holder.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_gameguide_search_grid_item, parent, false);
            holder = new GameViewHolder(view);
        } else if(viewType==2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_game_guide_bottom, parent, false);
            holder = new BottomViewHolder(view);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GameViewHolder) {
            StrategyItem item = items.get(position);
            // A null entry skips binding entirely and leaves the holder's views as they were.
            if (item != null) {
                GameViewHolder vh = (GameViewHolder) holder;
                // Each bind sets a new listener that captures this position and replaces the one
                // left from the holder's previous item.
                vh.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(clickListener!=null)
                            clickListener.onClick(v,position);
                    }
                });
                vh.gameNameText.setText(item.pcGameName);
                vh.avatarView.loadAvatarWithType(item.pcImg, R.drawable.game_default_head);
                // Badge examples: an iLevel of 0 or below hides the badge and clears its text, 5
                // shows "5", and 150 shows "99+".
                if (item.iLevel>0) {
                    if(item.iLevel>99)
                        vh.newBadgeText.setText("99+");
                    else
                        vh.newBadgeText.setText(String.valueOf(item.iLevel));
                    vh.newBadgeText.setVisibility(View.VISIBLE);

                } else {
                    vh.newBadgeText.setVisibility(View.GONE);
                    vh.newBadgeText.setText("");
                }
                // The memo is the total, a space, then the localized string; a total of 12 gives
                // "12 " followed by that string.
                vh.gameMemoText.setText(item.total+" "+mContext.getResources().getString(R.string.discover_txt_guide_video));
            }
        }
    }

    protected final class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View view) {
            super(view);

        }
    }

    protected final class GameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View container;
        AvatarImageView avatarView;
        TextView gameNameText;
        TextView gameMemoText;
        TextView newBadgeText;

        public GameViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ll_center);
            avatarView = (AvatarImageView) view.findViewById(R.id.img_avatar);
            gameNameText = (TextView) view.findViewById(R.id.game_name);
            gameMemoText = (TextView) view.findViewById(R.id.game_memo);
            newBadgeText = (TextView) view.findViewById(R.id.iv_new);
        }

        @Override
        public final void onClick(View v) {
            if(clickListener!=null)
                clickListener.onClick(v,0);
        }
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }
}
