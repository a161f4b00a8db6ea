/*
 * Callable that fetches and parses the page at the held bean's url through HtmlParser and returns
 * the resulting HtmlBean; exceptions from the fetch propagate to whatever runs it.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;

import app.parse.util.HtmlParser;
import com.syvitia.app.common.model.HtmlBean;

import java.util.concurrent.Callable;

public final class LinkDialogs$4 implements Callable<HtmlBean> {
    final /* synthetic */ Context val$context;

    final /* synthetic */ HtmlBean val$htmlBean;

    public LinkDialogs$4(Context context, HtmlBean htmlBean) {
        this.val$context = context;
        this.val$htmlBean = htmlBean;
    }

    @Override
    public final HtmlBean call()
            throws Exception {
        return HtmlParser.fetchHtmlBean(this.val$context, this.val$htmlBean.url);
    }
}
