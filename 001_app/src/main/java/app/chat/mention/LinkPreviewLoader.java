/*
 * Fetches and parses the page at linkUrl into an HtmlBean. ShareHelper runs it on the pool
 * executor and passes the result to LinkPreviewContinuation on the UI thread.
 */
package app.chat.mention;

import android.content.Context;

import com.syvitia.app.common.model.HtmlBean;

import java.util.concurrent.Callable;

import app.parse.util.HtmlParser;

public class LinkPreviewLoader implements Callable<HtmlBean> {
    public final Context context;
    public final String linkUrl;
    public final ShareHelper shareHelper;

    public LinkPreviewLoader(ShareHelper shareActivity,Context context, String linkUrl) {

        shareHelper = shareActivity;
        this.context = context;
        this.linkUrl = linkUrl;
    }

    @Override
    public HtmlBean call() throws Exception {
        return HtmlParser.fetchHtmlBean(context, linkUrl);
    }
}
