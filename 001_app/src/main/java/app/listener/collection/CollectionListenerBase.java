/*
 * Empty start, per-message update, end and delete hooks for collection handling, which a subclass
 * overrides as needed.
 */
package app.listener.collection;

import app.listener.Listener;

public class CollectionListenerBase implements Listener
{
    public void onCollectionStart() {
    }

    public void onCollectionUpdated(final String messageId) {
    }

    public void onCollectionEnd() {
    }

    public void onCollectionDeleted(final String a) {
    }
}
