/*
 * Every method here has an empty body, so an instance can be passed wherever a Listener or
 * CallbackBase is expected and it ignores each contact event. Behaviour comes only from overriding
 * these methods.
 */
package app.callback.contact;

import app.callback.base.CallbackBase;
import app.listener.Listener;

public class ContactCallbackAdapter implements Listener, CallbackBase {

    public void clearContacts() {}

    public void onContactAdded(String unionCode, int success, String contact, String unionCode1, String userName, String bytes, String avatarUrl) {}

    public void onContactUpdated(String unionCode, int type, String contact, String unionCode1) {}

    public void onContactQueried(int requestCode, String success) {}

    public void onContactRemoved(int unionCode, String unionCode1) {}

    public void onContactCount(int contacts) {}
}
