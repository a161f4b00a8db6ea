/*
 * Listener task that calls onApply on the UnionAdapter it is delivered to. It carries no data
 * besides the union module reference.
 */
package app.chatroom.union;

import app.callback.union.UnionAdapter;
import app.task.listener.ListenerTask;

public class OnApplyTask extends ListenerTask<UnionAdapter> {
    public final UnionModule unionModule;
    public OnApplyTask(UnionModule unionModule) {
        this.unionModule = unionModule;
    }

    @Override
    public void notifyListener(UnionAdapter listener) throws Exception {
        listener.onApply();
    }
}
