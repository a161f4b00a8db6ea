/*
 * Shows live rooms in a single row layout. Every holder is a LiveListHolder whatever the view
 * type, and binding passes it the item click listener and the item at that position.
 */
package com.syvitia.app.live.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.live.ui.main.adapter.holder.LiveListHolder;
import com.syvitia.im.core.module.live.model.LiveListBean;

public final class LiveListAdapter extends BaseListAdapter<LiveListBean, RecyclerView.ViewHolder> {
    public LiveListAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.layout_live_list_item, parent, false);
        return new LiveListHolder(view, false);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveListHolder) {
            LiveListHolder viewHolder = (LiveListHolder) holder;

            viewHolder.setClickListener(itemClickListener);
            // Unlike LiveFollowAdapter and LiveRecommendAdapter, no compact mode is applied after
            // binding here.
            viewHolder.bind(position, items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from BaseListAdapter, and onCreateViewHolder ignores it.
        return super.getItemViewType(position);
    }
}
