/*
 * Long-click handler created for each bound item; it forwards its RecentBean to the holder's
 * long-click listener, which it reads at click time.
 */
package com.syvitia.android.fenbevo.ui.chat.recent.holder;

import android.view.View;

import com.syvitia.im.core.module.chat.model.RecentBean;

public final class RecentViewHolder$1 implements View.OnLongClickListener {
    final RecentViewHolder                 holder;
    final RecentBean                       bean;

    public RecentViewHolder$1(RecentViewHolder holder, RecentBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (holder.itemLongClickListener != null) {
            holder.itemLongClickListener.onItemLongClick(bean);
        }
        // Returning false reports the long click as not consumed.
        return false;
    }
}
