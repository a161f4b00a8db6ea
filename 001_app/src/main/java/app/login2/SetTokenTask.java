/*
 * Listener task that delivers the token given at construction to a ContactStubCallback through
 * onUrlResult. An exception from the listener propagates out of notifyListener.
 */
package app.login2;

import app.callback.contact.ContactStubCallback;
import app.task.listener.ListenerTask;

public class SetTokenTask extends ListenerTask<ContactStubCallback> {
    private final TokenUpdater tokenUpdater;
    private final String token;

    public SetTokenTask(TokenUpdater tokenUpdater, String token) {
        this.tokenUpdater = tokenUpdater;
        this.token = token;
    }

    @Override
    public void notifyListener(ContactStubCallback contactStubCallback) throws Exception {
        contactStubCallback.onUrlResult(token);
    }
}
