/*
 * Receives a decal task progress response for one sticker and forwards the progress text to
 * StickerDownloadPresenter's callback.
 */
package emoji.custom.presenter;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.sticker.model.StickerBean;
import com.syvitia.android.im.core.response.CheckDecalsTaskProgressResp;

public class StickerProgressCallback extends CacheHolder<CheckDecalsTaskProgressResp> {
    public final StickerDownloadPresenter presenter;
    public final StickerBean sticker;
    public final String key;
    public final int type;

    public StickerProgressCallback(StickerDownloadPresenter presenter, RefTracker ref, StickerBean sticker, String key, int type) {
        super(ref);
        this.presenter = presenter;
        this.sticker = sticker;
        this.key = key;
        this.type = type;
    }

    @Override
    public void onEvent2(int errCode, CheckDecalsTaskProgressResp checkDecalsTaskProgressResp) {
        if (errCode == 0 && checkDecalsTaskProgressResp != null) {
            // Responses for another emoji id, a null key or a missing callback are dropped
            // silently; the sticker id must be non-null for the unboxing.
            if (checkDecalsTaskProgressResp.iEmojiID == sticker.getStickId().longValue() && key != null && presenter.callback != null) {
                presenter.callback.onProgress(type, key, checkDecalsTaskProgressResp.pcProgressDec, sticker.getStickId().longValue());
            }
        } else {
            // A nonzero code, or code 0 with a null response, goes to the error toast.
            ErrorMessages.tryShowErrorToast(errCode);
        }
    }
}
