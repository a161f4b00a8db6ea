/*
 * Reacts to sticker download results for the shop fragment; each callback first hides the
 * fragment's loading indicator. onProgress then opens StickerMissionActivity, onDecalsLoaded does
 * nothing more, and onError shows an error toast for its code.
 */
package app.sticker.shop;

import app.error.ErrorMessages;

import com.syvitia.android.fenbevo.ui.mivarex.StickerMissionActivity;
import com.syvitia.android.fenbevo.ui.mivarex.MivaRexFragment;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

import emoji.custom.presenter.StickerDownloadPresenter.StickerDownloadCallback;

public class MivaRexMissionCallback implements StickerDownloadCallback {

    private final MivaRexFragment fragment;

    public MivaRexMissionCallback(MivaRexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int i, String s, String s1, long l) {
        fragment.showLoading(false);
        // Only when i is 2 is l passed and the activity started for a result; any other value
        // starts it with the three other arguments.
        if (i == 2) {
            StickerMissionActivity.startForResult(fragment.getActivity(), i, s, s1, l);
        } else {
            StickerMissionActivity.start(fragment.getActivity(), i, s, s1);
        }
    }

    @Override
    public void onDecalsLoaded(long l, SKBuiltinString_t[] skBuiltinString_ts) {
        fragment.showLoading(false);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        fragment.showLoading(false);
        ErrorMessages.tryShowErrorToast(errCode);
    }
}
