/*
 * Listener task that holds a text, an id, a url, a title and an extra string. When delivered, it
 * passes them to a UnionAdapter's onUnionCreatedDetail in the same order the constructor takes
 * them.
 */
package app.chatroom.union;

import app.callback.union.UnionAdapter;
import app.task.listener.ListenerTask;

public class SendGiftParamsTask extends ListenerTask<UnionAdapter> {
    public final UnionModule unionModule;
    public final long lId;
    public final String pcExtra;
    public final String pcTitle;
    public final String pcUrl;
    public final String pcText;
    public SendGiftParamsTask(UnionModule unionModule, String pcText, long lId, String pcUrl, String pcTitle, String pcExtra) {
        this.unionModule = unionModule;
        this.lId = lId;
        this.pcExtra = pcExtra;
        this.pcTitle = pcTitle;
        this.pcUrl = pcUrl;
        this.pcText = pcText;
    }

    @Override
    public void notifyListener(UnionAdapter listener) throws Exception {
        // Two arguments are fixed: 0 is passed before the text and null right after it.
        listener.onUnionCreatedDetail(0, pcText, null, lId, pcUrl, pcTitle, pcExtra);
    }
}
