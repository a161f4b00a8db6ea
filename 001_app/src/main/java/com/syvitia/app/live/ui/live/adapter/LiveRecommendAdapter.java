/*
 * Adapts LiveListBean items into recommended-live cards for a RecyclerView, restyling each card
 * when it is created and binding it through RecommendLiveHolder.
 */
package com.syvitia.app.live.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.ui.main.adapter.LiveHolderAdapter;
import com.syvitia.app.live.ui.main.adapter.holder.RecommendLiveHolder;
import com.syvitia.im.core.module.live.model.LiveListBean;

/**
 * 直播列表 - 为你推荐
 */
public final class LiveRecommendAdapter extends LiveHolderAdapter<LiveListBean, RecyclerView.ViewHolder> {

    public LiveRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The title is limited to one line and coloured white, and the game name gets its own
        // colour; this is done once per created view, so binding does not repeat it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_live_list_recommend_item, parent, false);
        ((TextView) view.findViewById(R.id.live_title)).setMaxLines(1);
        ((TextView) view.findViewById(R.id.live_title)).setTextColor(mContext.getResources().getColor(R.color.white));
        ((TextView) view.findViewById(R.id.tv_game_name)).setTextColor(mContext.getResources().getColor(R.color.color_live_over_gamename));
        return new RecommendLiveHolder(view, false);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only RecommendLiveHolder rows get the click listener and bound data; any other holder
        // type falls back to the parent's binding.
        if (holder instanceof RecommendLiveHolder) {
            RecommendLiveHolder viewHolder = (RecommendLiveHolder) holder;
            viewHolder.setClickListener(itemClickListener);
            viewHolder.bind(position, items.get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Keeps the parent's view types unchanged.
     */
    @Override
    public final int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
