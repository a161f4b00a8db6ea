/*
 * Listener step queued by PubUserModule.markCacheDirty. It calls onGroupClear on each group
 * listener; the owner field is stored but not read here.
 */
package app.login2;

import app.listener.group.GroupListenerBase;
import app.task.listener.ListenerTask;

public class RefreshNotifier extends ListenerTask<GroupListenerBase> {
    public final PubUserModule pubUserModule;

    public RefreshNotifier(PubUserModule owner) {
        this.pubUserModule = owner;
    }

    @Override
    public void notifyListener(GroupListenerBase listener) throws Exception {
        listener.onGroupClear();
    }
}
