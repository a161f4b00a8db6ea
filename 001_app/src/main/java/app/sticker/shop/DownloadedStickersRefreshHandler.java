package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.DownloadedStickersActivity;

import e.a.a.a.b.f_2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class DownloadedStickersRefreshHandler extends f_2 {

    private final DownloadedStickersActivity activity;

    public DownloadedStickersRefreshHandler(DownloadedStickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(PtrFrameLayout ptrFrameLayout) {
        // Without network load-more is disabled and no reload happens.
        if (!activity.checkNetwork(false)) {
            DownloadedStickersActivity.applyLoadMoreEnabled(activity, false);
        } else {
            // needReload is cleared before refreshList; the data callback sets it back to true
            // when stickers arrive.
            DownloadedStickersActivity.setNeedReload(activity, false);
            activity.refreshList();
        }
    }
}
