/*
 * Binds live list items into rows that can be marked for selection. Selection lives on each bean's
 * isSelected flag. setSelectedIds sets the flags from video ids, and setSelectMode switches the
 * mode, clearing every flag when it is turned off.
 */
package com.syvitia.app.live.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.ui.main.adapter.LiveHolderAdapter;
import com.syvitia.app.live.ui.main.adapter.holder.SelectableLiveHolder;
import com.syvitia.im.core.module.live.model.LiveListBean;

import java.util.HashSet;
import java.util.Iterator;

/**
 * 直播列表的 select Adapter
 */
public final class LiveSearchSelectAdapter extends LiveHolderAdapter<LiveListBean, RecyclerView.ViewHolder> {

    private boolean selectMode;

    /**
     * Turning the mode off clears every item's flag. Either way all rows are redrawn.
     */
    public void setSelectMode(boolean type) {
        selectMode = type;
        if (!type) {
            for (Iterator<LiveListBean> iterator = items.iterator(); iterator.hasNext(); ) {
                LiveListBean bean = iterator.next();
                bean.isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Marks exactly the items whose video id is in ids. Example: ids {5} selects the item with
     * iVideoId 5 and unselects the rest. It reads videoItem on every item and does not redraw, so
     * the caller must refresh the list.
     */
    public void setSelectedIds(HashSet<Long> ids) {
        for (LiveListBean bean : items) {
            bean.isSelected = ids.contains(bean.videoItem.iVideoId);
        }
    }

    public LiveSearchSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(this.mContext).inflate(R.layout.layout_live_list_select_item, parent, false);
        return new SelectableLiveHolder(itemLayoutView, true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectableLiveHolder) {
            SelectableLiveHolder h = (SelectableLiveHolder) holder;
            // The listener is set on every bind because holders are reused across positions.
            h.setClickListener(itemClickListener);
            h.bindSelectable(position, items.get(position), selectMode);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
