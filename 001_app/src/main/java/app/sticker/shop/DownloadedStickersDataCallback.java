/*
 * Applies the result of a downloaded-stickers list load to DownloadedStickersActivity. On success
 * it sets the reload flag, stops the refresh indicator, shows the stickers, and decides load-more
 * from itemCount. On failure it shows an error toast, still shows whatever list came with the
 * failure, stops refreshing and turns load-more off. onFailure and onFinish do nothing.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.DownloadedStickersActivity;

import app.error.ErrorMessages;
import com.syvitia.util2.LogUtils;
import app.sticker.model.StickerBean;

import emoji.custom.presenter.StickerListPresenter.StickerListCallback;

import java.util.List;

public class DownloadedStickersDataCallback implements StickerListCallback {

    private final DownloadedStickersActivity activity;

    public DownloadedStickersDataCallback(DownloadedStickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickersLoaded(List<StickerBean> list, long itemCount, long nextOffset) {
        LogUtils.errorLink("=======refresh======");
        DownloadedStickersActivity.setNeedReload(activity, true);
        activity.stopRefreshing();
        DownloadedStickersActivity.applyStickers(activity, list);
        // The threshold is 20: itemCount 20 keeps load-more on, while 19 turns it off.
        if (itemCount < 20) {
            DownloadedStickersActivity.applyLoadMoreEnabled(activity, false);
        } else {
            DownloadedStickersActivity.applyLoadMoreEnabled(activity, true);
        }
        // nextOffset is stored as the loaded count.
        DownloadedStickersActivity.setLoadedCount(activity, nextOffset);
        LogUtils.debug("DownloadStickersActivity", "onGetMyEmoticons ok");
    }

    @Override
    public void onStickersFailed(int errCode, List<StickerBean> list) {
        ErrorMessages.tryShowErrorToast(errCode);
        DownloadedStickersActivity.applyStickers(activity, list);
        activity.stopRefreshing();
        DownloadedStickersActivity.applyLoadMoreEnabled(activity, false);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {

    }

    @Override
    public void onFinish() {

    }
}
