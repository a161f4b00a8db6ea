/*
 * Runs on the UI thread after a link preview fetch, clearing the url's pending entry and
 * refreshing the chat list when a preview came back.
 */
package app.chat.holder;

import android.support.v4.util.ArrayMap;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.app.common.model.HtmlBean;

import chat.message.view.ChatListView;

public class LinkFetchCallback implements Continuation<HtmlBean, Void> {

    public final ArrayMap pendingMap;
    public final String url;
    public final LinkMessageHolder holder;

    public LinkFetchCallback(LinkMessageHolder holder, ArrayMap pendingMap, String url) {
        this.holder = holder;
        this.pendingMap = pendingMap;
        this.url = url;
    }

    @Override
    public Void then(Task<HtmlBean> task) throws Exception {
        // Removed whether or not the fetch worked, so a later bind for this url can start a new
        // fetch.
        pendingMap.remove(url);

        // If fetched, refresh the message list.
        if (task.getResult() != null) {
            ChatListView view = LinkMessageHolder.getPresenter(holder).getMsgFilter();
            if (view != null) {
                view.refreshAll();
            }
        }
        return null;
    }
}
