/*
 * Web view that opens links to other news items through NewsRouter instead of loading them in
 * place. loadUrl first checks the URL against the news pattern; if the linked id differs from the
 * current newsId and an activity was set, the id goes to NewsRouter.openNews. Otherwise the URL
 * loads normally.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsBrowserWebView extends BrowserWebView {

    /**
     * Matches the configured news URL, then any characters including newlines, then #/ and digits
     * captured as group 1. Greedy matching picks the last such #/ in the URL.
     */
    private static final String NEWS_URL_PATTERN = AppConfig.newsUrl + "[\\s\\S]*#/([0-9]+)";

    private Activity mActivity;
    private String newsId;

    public NewsBrowserWebView(Context context) {
        this(context, null);
    }

    public NewsBrowserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUrl(String url) {
        if (!handleNewsUrl(url)) {
            super.loadUrl(url);
        }
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    private boolean handleNewsUrl(String url) {
        // Without a URL or a current newsId, nothing is intercepted.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(newsId)) {
            return false;
        }

        Pattern pattern = null;
        Matcher matcher = null;
        try {
            pattern = Pattern.compile(NEWS_URL_PATTERN);
            matcher = pattern.matcher(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (matcher != null && matcher.find() && matcher.groupCount() > 0) {
            String extracted = matcher.group(1);

            // Open the linked news if it differs from the current one.
            if (!newsId.equals(extracted) && mActivity != null) {
               // Example: with newsId 7, a link ending in #/42 opens news 42, while a link ending
               // in #/7 loads in this view.
               NewsRouter.openNews(mActivity, extracted);
               return true;
            }
        }

        return false;
    }
}
