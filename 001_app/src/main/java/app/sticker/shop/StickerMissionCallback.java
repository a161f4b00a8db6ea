/*
 * Download callback for StickerMissionActivity. When decals arrive it hides loading, sets
 * RESULT_OK and finishes, which is the result a caller that used startForResult receives. An error
 * only hides loading and shows a toast, leaving the screen open, and onProgress does nothing.
 */
package app.sticker.shop;

import android.app.Activity;

import app.error.ErrorMessages;

import com.syvitia.android.fenbevo.ui.mivarex.StickerMissionActivity;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

import emoji.custom.presenter.StickerDownloadPresenter.StickerDownloadCallback;

public class StickerMissionCallback implements StickerDownloadCallback {

    private final StickerMissionActivity activity;

    public StickerMissionCallback(StickerMissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int i, String s, String s1, long l) {

    }

    @Override
    public void onDecalsLoaded(long l, SKBuiltinString_t[] skBuiltinString_ts) {
        activity.showLoading(false);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(int errCode, String errMsg) {
        activity.showLoading(false);
        ErrorMessages.tryShowErrorToast(errCode);
    }
}
