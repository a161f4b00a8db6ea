/*
 * Fetches a link preview on a background thread and serializes it to JSON. It saves that JSON for
 * each message waiting on the url, sets each message's file path to the saved location, and
 * returns the preview to the follow-up callback.
 */
package app.chat.holder;

import app.parse.util.HtmlParser;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.CoreModuleHolder;

import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.List;
import java.util.concurrent.Callable;

public class LinkFetchTask implements Callable<HtmlBean> {

    public final String url;
    public final List messages;
    public final LinkMessageHolder holder;

    public LinkFetchTask(LinkMessageHolder holder, String url, List messages) {
        this.holder = holder;
        this.url = url;
        this.messages = messages;
    }

    @Override
    public HtmlBean call() throws Exception {
        HtmlBean bean = HtmlParser.fetchHtmlBean(CoreProvider.getInstance().getAppContext(), url);
        String json = HtmlParser.toJson2(bean);

        ChatMsg[] array;
        // The list is copied under its own lock because LinkMessageHolder adds to it under the
        // same lock while this task runs.
        synchronized (messages) {
            array = new ChatMsg[messages.size()];
            messages.toArray(array);
        }

        for (ChatMsg message : array) {
            String filepath = CoreModuleHolder.getInstance().getChatModule().saveLinkPreview(json, message);
            message.setFilePath(filepath);
        }
        return bean;
    }
}
