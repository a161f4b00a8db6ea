/*
 * Listener task that holds a key string and a value string. When it is delivered to a
 * UnionAdapter, it passes both, as given, to onMemberAdded.
 */
package app.chatroom.union;

import app.callback.union.UnionAdapter;
import app.task.listener.ListenerTask;

public class KeyValueTask extends ListenerTask<UnionAdapter> {
    public final UnionModule unionModule;
    public final String pcKey;
    public final String pcValue;
    public KeyValueTask(UnionModule unionModule, String pcKey, String pcValue) {
        this.unionModule = unionModule;
        this.pcKey = pcKey;
        this.pcValue = pcValue;
    }

    @Override
    public void notifyListener(UnionAdapter listener) throws Exception {
        listener.onMemberAdded(pcKey, pcValue);
    }
}
