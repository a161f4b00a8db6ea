package app.sns.home;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class SnsLoadMoreListener implements d_2 {

    public final SnsBaseFragment fragment;

    public SnsLoadMoreListener(SnsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(a_2 event) {
        // With cached data or source type 6, no page is loaded and the search key is cleared
        // instead.
        if (SnsBaseFragment.hasCachedData(fragment, true) || fragment.getSourceType() == 6) {
            fragment.setSearchKey("");
            return;
        }
        SnsBaseFragment.loadMoreData(fragment);
    }
}
