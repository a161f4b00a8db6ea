/*
 * Builds a live list from LiveListBean items whose type field picks each row's kind: a locate
 * prompt, one of two headings with a more button, a spacer, an empty-state message or a live room
 * row. Only headings and live rows are bound from their item. The public listener gets locate taps
 * and more taps, the latter with the heading's type, and must be set before either button is
 * tapped.
 */
package com.syvitia.app.live.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.live.ui.main.adapter.holder.LiveListHolder;
import com.syvitia.im.core.module.live.model.LiveListBean;

public final class LiveNearAdapter extends LiveHolderAdapter<LiveListBean, RecyclerView.ViewHolder> {
    public LiveNearListener listener;

    public interface LiveNearListener {
        void onMoreClick(int type);

        void onLocateClick();
    }

    public LiveNearAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types 2 and 3 share one heading layout and differ only in the title set in
        // onBindViewHolder. Any type outside 1 to 5 falls through to a live room row.
        if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_live_near_head, parent, false);
            holder = new NearHeadViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_live_near_head, parent, false);
            holder = new NearHeadViewHolder(view);
        }
        else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_live_near_location, parent, false);
            holder = new LocateViewHolder(view);
        } else if (viewType == 4) {
            // Type 4 is a bare View with no layout, only a minimum height from
            // live_list_divider_height, which gives a fixed gap between rows.
            View view = new View(mContext);
            view.setId(R.id.divider);
            view.setMinimumHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.live_list_divider_height));
            holder = new ItemViewHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_near_list_empty, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_live_list_item, parent, false);
            holder = new LiveListHolder(view, false);
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveListHolder) {
            LiveListHolder viewHolder = (LiveListHolder) holder;

            viewHolder.setClickListener(itemClickListener);
            viewHolder.bind(position, items.get(position));
        } else if (holder instanceof NearHeadViewHolder) {
            NearHeadViewHolder viewHolder = (NearHeadViewHolder) holder;
            int type = items.get(position).type;
            if (type == 2) {
                viewHolder.titleView.setText(R.string.live_scene_txt_nearbylive);
            }else if (type == 3) {
                viewHolder.titleView.setText(R.string.live_scene_txt_newestlive);
            }
            // Kept so onClick can look up the item's type when more is tapped. It is refreshed on
            // every bind of a recycled holder.
            viewHolder.position = position;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's type doubles as its view type, so a new row kind needs both a type value in
        // the data and a branch in onCreateViewHolder.
        return getItems().get(position).type;
    }

    final class LocateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView locateView;

        LocateViewHolder(View itemView) {
            super(itemView);

            locateView = (TextView) itemView.findViewById(R.id.btn_locate);
            locateView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards to the adapter's public listener with no position, because the locate row
            // carries no item data.
            listener.onLocateClick();
        }
    }

    final class NearHeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView titleView;
        private TextView moreView;
        int position;

        NearHeadViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            moreView = (TextView) itemView.findViewById(R.id.tv_more);
            moreView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the type of the item at the cached position, 2 or 3, so one callback serves
            // both headings.
            listener.onMoreClick(getItems().get(position).type);
        }
    }
}
