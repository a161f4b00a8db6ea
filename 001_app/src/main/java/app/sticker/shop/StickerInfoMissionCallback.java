/*
 * Download callback for DownloadedStickersActivity. Every callback hides the loading indicator and
 * writes the same errorLink log entry, and only onError also shows an error toast for its code.
 * The arguments of onProgress and onDecalsLoaded are never read.
 */
package app.sticker.shop;

import app.error.ErrorMessages;
import com.syvitia.util2.LogUtils;

import com.syvitia.android.fenbevo.ui.mivarex.DownloadedStickersActivity;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

import emoji.custom.presenter.StickerDownloadPresenter.StickerDownloadCallback;

public class StickerInfoMissionCallback implements StickerDownloadCallback {

    private final DownloadedStickersActivity activity;

    public StickerInfoMissionCallback(DownloadedStickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int i, String s, String s1, long l) {
        activity.showLoading(false);
        LogUtils.errorLink("sticker info error");
    }

    @Override
    public void onDecalsLoaded(long l, SKBuiltinString_t[] skBuiltinString_ts) {
        activity.showLoading(false);
        LogUtils.errorLink("sticker info error");
    }

    @Override
    public void onError(int errCode, String errMsg) {
        activity.showLoading(false);
        ErrorMessages.tryShowErrorToast(errCode);
        LogUtils.errorLink("sticker info error");
    }
}
