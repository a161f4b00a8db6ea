/*
 * Relays connection events to whatever callback EmojiLoadPresenter holds at the moment of the
 * event, turning onConnected into onFinish and passing failures through unchanged.
 */
package emoji.custom.presenter;

import app.callback.message.MessageCallback;

public class CallbackForwarder implements MessageCallback {
    public final EmojiLoadPresenter presenter;

    public CallbackForwarder(EmojiLoadPresenter emojiLoadPresenter) {
        presenter = emojiLoadPresenter;
    }

    @Override
    public void onConnected() {
        // A null callback drops the event.
        if (presenter.callback != null) {
            presenter.callback.onFinish();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (presenter.callback != null) {
            presenter.callback.onFailure(code, msg);
        }
    }
}
