/*
 * Callable that fetches and parses the page at a bean's URL through HtmlParser and returns the
 * resulting HtmlBean, for use as a background task.
 */
package app.ui.widget;

import android.content.Context;

import com.syvitia.app.common.model.HtmlBean;

import app.parse.util.HtmlParser;

import java.util.concurrent.Callable;

public final class HtmlFetchCallable implements Callable<HtmlBean> {
    public final Context context;
    public final HtmlBean bean;

    public HtmlFetchCallable(Context context, HtmlBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public HtmlBean call() throws Exception {
        // Only the bean's url is read; the given bean itself is not updated here.
        return HtmlParser.fetchHtmlBean(context, bean.url);
    }
}
