package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListFragment;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class GiftListLoadMoreListener implements d_2 {

    public final NorbeRiaGameGiftListFragment fragment;

    public GiftListLoadMoreListener(NorbeRiaGameGiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(a_2 source) {
        // When more cannot be loaded, has-more is cleared instead of a request being started.
        if (NorbeRiaGameGiftListFragment.canLoadMore(fragment, false)) {
            NorbeRiaGameGiftListFragment.loadMore(fragment);
        }
        else {
            NorbeRiaGameGiftListFragment.setHasMore(fragment, false);
        }
    }

}
