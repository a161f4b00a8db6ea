/*
 * Watches touches on a title row's move handle. When k_2.f on the event gives ACTION_DOWN, it
 * reports the row's holder through the adapter's SwipeViewHolderListener.
 */
package app.ui.adapter;

import a.b.i.m.k_2;

import android.view.MotionEvent;
import android.view.View;

public class UnionTitleTouchListener implements View.OnTouchListener {
    public final UnionTitleAdapter adapter;
    public final UnionTitleAdapter.UnionTitleHolder holder;

    public UnionTitleTouchListener(UnionTitleAdapter unionTitleAdapter, UnionTitleAdapter.UnionTitleHolder unionTitleHolder) {
        this.adapter = unionTitleAdapter;
        this.holder = unionTitleHolder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (k_2.f(event) == MotionEvent.ACTION_DOWN) {
            adapter.listener.onViewHolderDetached(holder);
        }
        // Returning false lets the touch continue to other handlers.
        return false;
    }
}
