/*
 * Wraps a token in a SetTokenTask, whose notifyListener calls onUrlResult with it, and hands that
 * task to the inherited attach.
 */
package app.login2;

import app.callback.contact.ContactStubCallback;
import app.presenter.CallbackPresenter;

public class TokenUpdater extends CallbackPresenter<ContactStubCallback> {

    public void updateToken(String token) {
        attach(new SetTokenTask(TokenUpdater.this, token));
    }


}
