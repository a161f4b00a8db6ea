/*
 * Manages sticker downloads: it checks a sticker's decal task progress, requests decals when a
 * sticker is selected and saves sticker status, all through the sticker manager. Results arrive
 * through StickerDownloadListener, set up in clearRecent, and StickerProgressCallback, both of
 * which read callback and currentSticker from this presenter, so those fields are shared with
 * them.
 */
package emoji.custom.presenter;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.sticker.model.StickerBean;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.pelvobex.appres.base.BaseActivity;

public class StickerDownloadPresenter extends ActivityDelegateImpl {

    public StickerDownloadCallback callback;
    public StickerBean currentSticker;

    public StickerDownloadPresenter(StickerDownloadCallback stickerDownloadCallback) {
        callback = stickerDownloadCallback;
    }

    @Override
    public void clearRecent() {
        addRequest(CoreProvider.getInstance().getStickerManager(), new StickerDownloadListener(this));
    }

    public boolean isBlackListed() {
        return CoreProvider.getInstance().getAccountManager().isBlackListed();
    }

    public void updateSticker(StickerInfo stickerInfo) {
        // stickId, state and status are unboxed here, so each must be non-null or a
        // NullPointerException is thrown.
        CoreProvider.getInstance().getStickerManager()
                .saveStickerStatus(stickerInfo.getStickId().longValue(), stickerInfo.getState().intValue(), stickerInfo.getStatus().longValue());
    }



    /**
     * onDecalsLoaded and onError are called by StickerDownloadListener, onProgress by
     * StickerProgressCallback.
     */
    public interface StickerDownloadCallback {
        void onDecalsLoaded(long taskType, SKBuiltinString_t[] decals);

        void onError(int code, String message);

        void onProgress(int type, String key, String progressDesc, long stickerId);
    }

    public boolean downloadSticker(BaseActivity activity, StickerBean sticker, int type, String stickerId) {
        // The progress check runs only when isUserLoggedIn(true) returns true, and that same
        // result is returned; stickerId becomes the callback's key and type is passed back with
        // each progress report.
        boolean isUserLoggedIn = isUserLoggedIn(true);
        if (isUserLoggedIn) {
            CoreProvider.getInstance().getStickerManager()
                    .checkDecalsTaskProgress(
                            sticker.getStickId(),
                            new StickerProgressCallback(
                                    this,
                                    getRouter(),
                                    sticker,
                                    stickerId,
                                    type));
        }
        return isUserLoggedIn;
    }

    public StickerBean createSticker(long stickerId) {
        return new StickerBean(CoreProvider.getInstance().getStickerManager().queryStickerById(Long.valueOf(stickerId)));
    }

    /**
     * For a logged-out user the current sticker is cleared, so a later decal result with taskType 1
     * has no sticker to mark as a favorite.
     */
    public boolean setCurrentSticker(StickerBean currentSticker) {
        boolean isUserLoggedIn = isUserLoggedIn(true);
        if (isUserLoggedIn) {
            // requestDecals is called with 1 and an empty id array before the sticker is stored.
            CoreProvider.getInstance().getStickerManager().requestDecals(1, new String[0]);
            this.currentSticker = currentSticker;
            return true;
        }
        this.currentSticker = null;
        return false;
    }
}
