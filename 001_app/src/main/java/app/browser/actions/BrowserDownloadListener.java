/*
 * Sends every download the page starts to another app. The download URL is wrapped in a browsable
 * view intent and started from the browser activity, so the WebView itself saves nothing.
 */
package app.browser.actions;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;

import app.chat.room.LogHelper;
import com.syvitia.util2.LogUtils;

public class BrowserDownloadListener implements DownloadListener {
    public final BrowserWebActivity activity;

    public BrowserDownloadListener(BrowserWebActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
            intent.addCategory("android.intent.category.BROWSABLE");
            // Any exception from parsing or starting, such as when no app can handle the URI, is
            // caught and only logged, so the page keeps running.
            activity.startActivity(intent);
        } catch (java.lang.Exception e) {
            LogUtils.error("BrowserWebActivity", LogHelper.getStackTraceString(e));
        }
    }
}
