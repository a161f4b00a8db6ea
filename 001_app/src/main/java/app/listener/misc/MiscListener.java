/*
 * Concrete listener with empty start, remove-by-message-id and update hooks to override.
 */
package app.listener.misc;

import app.listener.Listener;

public class MiscListener implements Listener {
    public void onMiscStart() {

    }

    public void onMiscRemoved(long msgId) {

    }

    public void onMiscUpdated(String fromUserId,long msgId) {

    }
}
