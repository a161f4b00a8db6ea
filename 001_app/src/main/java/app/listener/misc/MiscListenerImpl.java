/*
 * Unrelated by type to MiscListener; holds one empty update hook that takes a sender and a message
 * id.
 */
package app.listener.misc;

import app.listener.Listener;

public class MiscListenerImpl implements Listener {

    public void onMiscUpdated(String from ,long newContentMsgID) {

    }
}
