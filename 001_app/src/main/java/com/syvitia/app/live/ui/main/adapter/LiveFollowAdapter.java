/*
 * Shows followed live rooms as LiveListHolder rows. The public followOnly flag is applied to every
 * bound row as its compact mode.
 */
package com.syvitia.app.live.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.ui.main.adapter.holder.LiveListHolder;
import com.syvitia.im.core.module.live.model.LiveListBean;

public final class LiveFollowAdapter extends LiveHolderAdapter<LiveListBean, RecyclerView.ViewHolder> {
    public boolean followOnly;

    public LiveFollowAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder;
        // The inherited view type is 1 for every position, so this branch builds every row. The
        // fallback returns whatever LiveHolderAdapter yields.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.layout_live_list_item, parent, false);
            holder = new LiveListHolder(view, false);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveListHolder) {
            LiveListHolder viewHolder = (LiveListHolder) holder;
            viewHolder.setClickListener(itemClickListener);
            viewHolder.bind(position, items.get(position));
            // Applied after bind on every bind, so recycled holders take the flag's current value.
            // A change to the flag shows on a row only once that row is bound again.
            viewHolder.setCompact(followOnly);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
