/*
 * Common base for the list view holders here: it keeps the bound row position and the item click
 * listener that subclasses' click handlers report to.
 */
package com.syvitia.app.live.ui.main.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    protected int position;
    protected BaseListAdapter.OnItemClickListener clickListener;

    public interface Marker2 {}

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public final void setClickListener(BaseListAdapter.OnItemClickListener listener) {
        clickListener = listener;
    }
}
