/*
 * Forwards the vertical scroll delta of the gift list RecyclerView to the fragment's scroll
 * callback, if one is set.
 */
package app.norberia.ui;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListFragment;

public class GiftListScrollListener extends RecyclerView.OnScrollListener {

    public final NorbeRiaGameGiftListFragment fragment;

    public GiftListScrollListener(NorbeRiaGameGiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The callback is optional. When it is null, scrolling is not reported.
        if (NorbeRiaGameGiftListFragment.getScrollCallback(fragment) != null) {
            NorbeRiaGameGiftListFragment.getScrollCallback(fragment).onScrollChanged(dy);
        }
    }

}
