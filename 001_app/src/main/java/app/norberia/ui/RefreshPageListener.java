/*
 * Load-more handler for NorbeRiaFragment. It calls retryLoadOf when checkLogin passes, and
 * otherwise calls setLoadCompleteState with false. It matches FragmentRefreshHandler, but runs on
 * load-more instead of pull refresh.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class RefreshPageListener implements LoadMoreHandler {

    public final NorbeRiaFragment fragment;

    public RefreshPageListener(NorbeRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer source) {
        if (NorbeRiaFragment.checkLogin(fragment, false)) {
            NorbeRiaFragment.retryLoadOf(fragment);
        }
        else {
            NorbeRiaFragment.setLoadCompleteState(fragment, false);
        }
    }

}
