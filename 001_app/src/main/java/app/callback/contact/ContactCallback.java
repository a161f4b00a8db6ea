/*
 * Listener contract for a contacts-loaded result, with error code and room id, plus a refresh
 * event.
 */
package app.callback.contact;

import app.listener.Listener;

public interface ContactCallback extends Listener {

    void onContactsLoaded(int errorCode, String roomId);

    void onRefresh();
}
