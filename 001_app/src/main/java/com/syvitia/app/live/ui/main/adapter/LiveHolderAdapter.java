/*
 * Base for the live list adapters. It reports view type 1 for every position, creates no holder
 * (null) and binds nothing, so subclasses must override creation and binding for their types. It
 * also keeps a holder listener that subclasses can read.
 */
package com.syvitia.app.live.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.live.ui.main.adapter.holder.BaseHolder;

public abstract class LiveHolderAdapter<T, VH extends RecyclerView.ViewHolder>
        extends BaseListAdapter<T, RecyclerView.ViewHolder> {
    protected BaseHolder.Marker2 holderListener;

    public LiveHolderAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }

    public final void setHolderListener(BaseHolder.Marker2 holderListener) {
        this.holderListener = holderListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

}
