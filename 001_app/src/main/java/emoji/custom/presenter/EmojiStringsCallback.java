/*
 * Delivers the custom emoji ids returned by the batch operation started in uploadEmojis to the
 * view, or the error code when the result is nonzero.
 */
package emoji.custom.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class EmojiStringsCallback extends CacheHolder<SKBuiltinString_t[]> {
    public final CustomEmojiPresenter presenter;

    public EmojiStringsCallback(CustomEmojiPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, SKBuiltinString_t[] customIds) {
        if (errCode == 0) {
            presenter.view.onStringsLoaded(customIds);
        } else {
            presenter.view.onError(errCode);
        }
    }
}
