/*
 * Reports a flag change to RecentMsgListener as a type plus an enabled value; the call override
 * only returns what ListenerTask.call returns.
 */
package app.chat.send;

import app.listener.chat.RecentMsgListener;
import app.task.listener.ListenerTask;

public class ToggleTask extends ListenerTask<RecentMsgListener> {
    public final RecentChatPresenter presenter;
    public final int type;
    public final boolean enabled;

    public ToggleTask(RecentChatPresenter presenter, int type, boolean enabled) {
        this.presenter = presenter;
        this.type = type;
        this.enabled = enabled;
    }

    @Override
    public void notifyListener(RecentMsgListener listener) throws Exception {
        listener.onRecentFlag(type, enabled);
    }

    @Override
    public Void call() {
        return super.call();
    }
}
