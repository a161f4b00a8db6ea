/*
 * Wraps a preference store named igg_push_storage_message and reads from it, under key
 * pushMessageHandleFlag, whether a push message has been handled.
 */
package app.push.message;

import android.content.Context;

import sdk.core.PreferenceStore;

public class PushMessageStorage {

    public PreferenceStore storage;

    public PushMessageStorage(Context context) {
        storage = new PreferenceStore(context, "igg_push_storage_message");
    }

    /**
     * @return the stored push message handle flag
     */
    public boolean isMessageHandled() {
        return storage.getBoolean("pushMessageHandleFlag");
    }
}
