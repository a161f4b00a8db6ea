package lib.client.app.ui.feature.sns.home;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * The feed list reached its end: the next page is asked for after the last moment shown.
 */
public class LoadMoreListener implements LoadMoreHandler {

    public final SnsBaseFragment<?> fragment;

    public LoadMoreListener(SnsBaseFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        if (fragment.momentAdapter == null) {
            return;
        }
        fragment.loadMoreData(fragment.momentAdapter.getLastMomentId());
    }
}
