/*
 * Starts a pull-to-refresh of downloaded stickers. With no network, load-more is switched off and
 * nothing is requested; otherwise the reload flag is cleared before refreshList, and
 * DownloadedStickersDataCallback sets it again once stickers arrive.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.DownloadedStickersActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class DownloadedStickersRefreshHandler extends PtrDefaultHandler {

    private final DownloadedStickersActivity activity;

    public DownloadedStickersRefreshHandler(DownloadedStickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        if (!activity.checkNetwork(false)) {
            DownloadedStickersActivity.applyLoadMoreEnabled(activity, false);
        } else {
            DownloadedStickersActivity.setNeedReload(activity, false);
            activity.refreshList();
        }
    }
}
