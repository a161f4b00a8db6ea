/*
 * Listener task that reports a union's status, count, text and FenneVan id to a UnionAdapter
 * through onUnionInfoUpdated. It passes the four stored values in constructor order.
 */
package app.chatroom.union;

import app.callback.union.UnionAdapter;
import app.task.listener.ListenerTask;

public class SetStatusTask extends ListenerTask<UnionAdapter> {
    public final UnionModule unionModule;
    public final int status;
    public final int count;
    public final String pcText;
    public final long lFennevanId;

    public SetStatusTask(UnionModule unionModule, int status, int count, String pcText, long lFennevanId) {
        this.unionModule = unionModule;
        this.status = status;
        this.count = count;
        this.pcText = pcText;
        this.lFennevanId = lFennevanId;
    }

    @Override
    public void notifyListener(UnionAdapter listener) throws Exception {
        listener.onUnionInfoUpdated(status, count, pcText, lFennevanId);
    }
}
