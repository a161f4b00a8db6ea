/*
 * Listener with one method, onUrlResult, whose body does nothing.
 */
package app.callback.contact;

import app.listener.Listener;

public class ContactStubCallback implements Listener {

    public void onUrlResult(String url) {}
}
