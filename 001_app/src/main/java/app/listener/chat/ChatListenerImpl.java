/*
 * Implements every ChatListener method with an empty body, so a subclass can override just the
 * callbacks it cares about and leave the rest as no-ops.
 */
package app.listener.chat;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.thread.DataBean;

public class ChatListenerImpl implements ChatListener
{
    /**
     * Arguments bind by position to the ChatListener declaration, so the single-letter names here
     * carry no meaning beyond that order.
     */
    @Override
    public void onMessageReceived(final int a, final String b, final String c, final int d, final String e) {
    }

    @Override
    public void onRetry(final int a, final int b, final String c) {
    }

    @Override
    public void onMediaMessage(final int a, final String b, final String c, final String d, final int e, final int f, final String g) {
    }

    @Override
    public void onStatusUpdate(final String a, final int b, final int c) {
    }

    @Override
    public void onReadState(final String to, boolean a) {
    }

    @Override
    public void onMessage(final ChatMsg a) {
    }

    /**
     * Not declared in ChatListener, so code that holds only a ChatListener reference cannot call
     * it; a caller needs a ChatListenerImpl reference.
     */
    public void onMessageAt(long id, int msgId) {

    }

    @Override
    public void onDataLoaded(final DataBean a, final String b) {
    }

    @Override
    public void onAlias(final String a, final String b) {
    }

    @Override
    public void onResultReceived(final String a, final int b, final int c) {
    }

    @Override
    public void onMessageSent(final int a, final String b, final int c, final int d) {
    }

    @Override
    public void onStatusChanged(final String a, final int b, final int c) {
    }

    @Override
    public void onRefresh() {
    }
}
