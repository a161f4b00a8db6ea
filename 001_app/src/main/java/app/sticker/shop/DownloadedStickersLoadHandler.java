/*
 * Handles load-more on the downloaded stickers list: when checkNetwork(false) reports no network,
 * load-more is turned off and no request is made; otherwise the activity requests the next page.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.DownloadedStickersActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class DownloadedStickersLoadHandler implements LoadMoreHandler {

    private final DownloadedStickersActivity activity;

    public DownloadedStickersLoadHandler(DownloadedStickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer refreshEvent) {
        if (!activity.checkNetwork(false)) {
            DownloadedStickersActivity.applyLoadMoreEnabled(activity, false);
        } else {
            DownloadedStickersActivity.requestNextPage(activity);
        }
    }
}
