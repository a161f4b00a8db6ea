package emoji.custom.presenter;

import app.resources.strings.CoreProvider;
import app.ui.util.IntentUtils;
import app.callback.message.MediaSendCallback;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Does nothing when no callback is attached. When taskType is 1, it opens the market and marks the
 * current sticker as a favorite before passing on the decals.
 */
public class StickerDownloadListener implements MediaSendCallback {
    public final StickerDownloadPresenter presenter;

    public StickerDownloadListener(StickerDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMediaSend(int code, String msg, long taskType, SKBuiltinString_t[] decals) {
        if (presenter.callback != null) {
            if (code == 0) {
                if (taskType == 1) {
                    IntentUtils.openMarket(CoreProvider.getInstance().getAppContext());
                    if (presenter.currentSticker != null) {
                        presenter.currentSticker.setFavorite(true);
                        presenter.updateSticker(presenter.currentSticker);
                    }
                }
                presenter.callback.onDecalsLoaded(taskType, decals);
            } else {
                presenter.callback.onError(code, msg);
            }
        }
    }
}
