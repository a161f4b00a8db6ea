/*
 * Base presenter for sticker screens that holds a load callback and, in clearRecent, hands the
 * sticker manager and a CallbackForwarder to addRequest so connection results reach that callback.
 */
package emoji.custom.presenter;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import emoji.custom.contract.EmojiLoadContract;

public class EmojiLoadPresenter extends ActivityDelegateImpl implements EmojiLoadContract {

    public EmojiLoadContract.EmojiLoadCallback callback;

    public EmojiLoadPresenter(EmojiLoadContract.EmojiLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void clearRecent() {
        addRequest(CoreProvider.getInstance().getStickerManager(), new CallbackForwarder(this));
    }

}
