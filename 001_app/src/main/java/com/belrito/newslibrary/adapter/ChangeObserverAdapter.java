/*
 * Subclasses implement only onChanged; the final overrides here discard positions, counts and
 * payloads. As a result, BaseListFragment's one-screen check runs once for any insert, removal,
 * move or update.
 */
package com.belrito.newslibrary.adapter;

import android.support.v7.widget.RecyclerView;

// Reports every range change as a plain onChanged().
public abstract class ChangeObserverAdapter extends RecyclerView.AdapterDataObserver {
    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        onChanged();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }
}
