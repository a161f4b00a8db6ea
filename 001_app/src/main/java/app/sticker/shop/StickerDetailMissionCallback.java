/*
 * Receives sticker download outcomes for the sticker detail screen, and every handler turns
 * loading off. Errors become a toast through ErrorMessages. onProgress opens the sticker mission
 * screen with the activity's context, as MyStickersMissionCallback does but without its error
 * logging.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.StickerDetailActivity;
import com.syvitia.android.fenbevo.ui.mivarex.StickerMissionActivity;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

import app.error.ErrorMessages;

import emoji.custom.presenter.StickerDownloadPresenter;

public class StickerDetailMissionCallback implements StickerDownloadPresenter.StickerDownloadCallback {
    public final StickerDetailActivity activity;

    public StickerDetailMissionCallback(StickerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDecalsLoaded(long stickerId, SKBuiltinString_t[] s) {
        // Only hides loading; the decal array is ignored.
        activity.showLoading(false);
    }

    @Override
    public void onError(int errorCode, String strToastParams) {
        activity.showLoading(false);
        ErrorMessages.tryShowErrorToast(errorCode);
    }

    @Override
    public void onProgress(int type, String stickerId, String md5, long sticId) {
        activity.showLoading(false);

        // Type 2 starts the mission screen for a result with sticId; other types start it without
        // sticId.
        if (type == 2) {
            StickerMissionActivity.startForResult(StickerDetailActivity.getContext(activity), type, stickerId, md5, sticId);
        } else {
            StickerMissionActivity.start(StickerDetailActivity.getContext(activity), type, stickerId, md5);
        }
    }
}
