package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.DownloadedStickersActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class DownloadedStickersLoadHandler implements d_2 {

    private final DownloadedStickersActivity activity;

    public DownloadedStickersLoadHandler(DownloadedStickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 refreshEvent) {
        // The next page is requested only with network; otherwise load-more is switched off.
        if (!activity.checkNetwork(false)) {
            DownloadedStickersActivity.applyLoadMoreEnabled(activity, false);
        } else {
            DownloadedStickersActivity.requestNextPage(activity);
        }
    }
}
