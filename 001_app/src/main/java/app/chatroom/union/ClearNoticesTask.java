/*
 * Listener task that calls clearNotices on the UnionAdapter it is delivered to. The stored union
 * module is not used in that call.
 */
package app.chatroom.union;

import app.callback.union.UnionAdapter;
import app.task.listener.ListenerTask;

public class ClearNoticesTask extends ListenerTask<UnionAdapter> {
    public final UnionModule unionModule;
    public ClearNoticesTask(UnionModule unionModule) {
        this.unionModule = unionModule;
    }

    @Override
    public void notifyListener(UnionAdapter listener) throws Exception {
        listener.clearNotices();
    }
}
