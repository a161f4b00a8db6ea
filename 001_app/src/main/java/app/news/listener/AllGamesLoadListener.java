package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsAllGamesFragment;

/**
 * Only resets the fragment's loading state; no data is requested here.
 */
public class AllGamesLoadListener implements e.a.a.a.a.d_2 {
    public final NewsAllGamesFragment fragment;

    public AllGamesLoadListener(NewsAllGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(e.a.a.a.a.a_2 refreshEvent) {
        fragment.setLoadingState(false);
    }
}
