/*
 * Declares one Listener callback reporting a group change with a count and an id.
 */
package app.callback.contact;

import app.listener.Listener;

public interface ContactListCallback extends Listener {

    void onGroupChanged(int groupCount, String groupId);
}
