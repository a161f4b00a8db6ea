/*
 * Receives sticker download outcomes for the my-stickers fragment, and every handler first turns
 * loading off. onDecalsLoaded and onError log a sticker info error, and onError also shows a toast
 * for the code. onProgress opens the sticker mission screen.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.MyStickersFragment;
import com.syvitia.android.fenbevo.ui.mivarex.StickerMissionActivity;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

import app.error.ErrorMessages;
import com.syvitia.util2.LogUtils;

import emoji.custom.presenter.StickerDownloadPresenter;

public class MyStickersMissionCallback implements StickerDownloadPresenter.StickerDownloadCallback {
    public final MyStickersFragment fragment;

    public MyStickersMissionCallback(MyStickersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDecalsLoaded(long stickerId, SKBuiltinString_t[] s) {
        // The decal array is not used; this path is only logged as an error.
        fragment.showLoading(false);
        LogUtils.errorLink("sticker info error");
    }

    @Override
    public void onError(int errorCode, String strToastParams) {
        fragment.showLoading(false);
        ErrorMessages.tryShowErrorToast(errorCode);
        LogUtils.errorLink("sticker info error");
    }

    @Override
    public void onProgress(int type, String stickerId, String md5, long sticId) {
        fragment.showLoading(false);

        // Type 2 starts the mission screen for a result and also passes sticId. Any other type
        // starts it without sticId.
        if (type == 2) {
            StickerMissionActivity.startForResult(fragment.getActivity(), type, stickerId, md5, sticId);
        } else {
            StickerMissionActivity.start(fragment.getActivity(), type, stickerId, md5);
        }
    }
}
