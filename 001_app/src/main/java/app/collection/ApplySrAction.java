package app.collection;

import app.listener.collection.CollectionListenerBase;
import app.task.listener.ListenerTask;

/**
 * Queued by MessageHandler.expandJoinUnion when a message invites the user into a union: tells each
 * listener that the conversation with that union changed.
 */
public class ApplySrAction extends ListenerTask<CollectionListenerBase> {
    public final MessageHandler owner;
    public final String toUserName;

    public ApplySrAction(MessageHandler owner, String toUserName) {
        this.owner = owner;
        this.toUserName = toUserName;
    }

    @Override
    public void notifyListener(CollectionListenerBase callback) throws Exception {
        callback.onCollectionUpdated(toUserName);
    }
}
