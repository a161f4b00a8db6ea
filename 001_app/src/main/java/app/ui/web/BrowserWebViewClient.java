package app.ui.web;

import app.analytics2.IGGAgent;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.res.strings.StringIds;
import app.ui.util.IntentUtils;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class BrowserWebViewClient extends WebViewClient {

    /**
     * Matched as prefixes of the lowercased URL; a match is loaded in this WebView itself.
     */
    public static final String[] HTTP_SCHEMES = {
        "http://", "https://", "ftp://"
    };

    /**
     * Also prefix-matched on the lowercased URL; matches go through startDownload instead of the
     * WebView.
     */
    public static final String[] EXTERNAL_SCHEMES = {"market://", "mailto:", "tel:"};
    /**
     * Created lazily by startDownload and stays null until the first hand-off.
     */
    public List<String> handledUrls;

    public BrowserWebViewClient(Context context) {

    }

    public final void startDownload(Context context, String url) {

        // Null or empty URLs are dropped before handledUrls is touched or created.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Each URL is handed off only once until onResume clears the list
        boolean hasDownload = false;
        if (handledUrls != null) {
            for (int i = 0, size = handledUrls.size(); i < size; i++) {
                if (handledUrls.get(i).equals(url)) {
                    hasDownload = true;
                    break;
                }
            }
        } else {
            handledUrls = new ArrayList<>();
        }

        if (!hasDownload) {
            handledUrls.add(url);
            IntentUtils.openUrl(context, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (view == null) {
            return;
        }
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        super.onPageFinished(view, url);
        view.getSettings().setBlockNetworkImage(false);
        // The .apk test takes priority; only non-.apk URLs are checked against the external
        // schemes.
        if (!url.toLowerCase().endsWith(".apk")) {
            for (int i = 0; i < EXTERNAL_SCHEMES.length; i++) {
                if (url.toLowerCase().startsWith(EXTERNAL_SCHEMES[i])) {
                    startDownload(view.getContext(), url);
                    return;
                }
            }
        } else {
            startDownload(view.getContext(), url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        if (view == null) {
            return;
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only errors while offline swap in the message, shown as HTML with an empty base URL;
        // errors while online keep the default handling.
        if (!DeviceUtils.isNetworkConnected(view.getContext())) {
            view.loadDataWithBaseURL("", view.getContext().getString(StringIds.announcement_network_txt), "text/html", "UTF-8", "");

        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        if (view == null) {
            return;
        }
        super.onReceivedSslError(view, handler, error);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (TextUtils.isEmpty(url) || view == null) {
            // Returning true stops the WebView from loading the URL itself, so empty URLs go
            // nowhere.
            return true;
        }

        url = url.trim();
        // The event name is the text after the first "event_id", up to any second occurrence: for
        // "...&event_id=abc" the sent value is "=abc".
        if (url.contains("type=eventlisten")) {
            String[] s = url.split("event_id");
            if (s != null && s.length > 1) {
                IGGAgent.getInstance().onEvent(s[1]);
            }
        }

        // Checked before openExternalApp, so .apk links are always handed to startDownload.
        if (url.toLowerCase().endsWith(".apk")) {
            startDownload(view.getContext(), url);
            return true;
        }

        // openExternalApp claims every URL not starting with lowercase "http" unless it throws, so
        // what reaches the loops below is mainly http-prefixed.
        if (openExternalApp(view, url)) {
            return true;
        }

        for (int i = 0; i < EXTERNAL_SCHEMES.length; i++) {
            if (url.toLowerCase().startsWith(EXTERNAL_SCHEMES[i])) {
                startDownload(view.getContext(), url);
                return true;
            }
        }

        for (int i = 0; i < HTTP_SCHEMES.length; i++) {
            if (url.toLowerCase().startsWith(HTTP_SCHEMES[i])) {
                view.loadUrl(url);
                return true;
            }
        }

        // Unmatched URLs are reported as handled too, so this method returns true on every path.
        return true;
    }

    public final boolean openExternalApp(WebView view, String url) {
        try {
            // Parsed intents are limited to browsable activities with component and selector
            // cleared, and started only if some activity resolves them; true is returned once
            // parsing succeeds.
            if (url.startsWith("intent://")) {
                try {
                    Intent i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setComponent(null);
                    // setSelector exists only from API 15, hence the version guard.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        i.setSelector(null);
                    }
                    PackageManager packageManager = view.getContext().getPackageManager();
                    List<ResolveInfo> appList = packageManager.queryIntentActivities(i, 0);
                    if (appList.size() > 0) {
                        ((Activity) view.getContext()).startActivityIfNeeded(i, -1);
                    }
                    return true;

                } catch (URISyntaxException e) {
                    LogUtils.errorLink(e.getMessage());
                }
            }

            // Any other non-http URL is tried as a VIEW intent in a new task; a failed launch is
            // logged but still counts as handled.
            if (!url.startsWith("http")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    LogUtils.debugLink("BrowserWeb open Third party application fail");
                }
                return true;
            }

        } catch (Exception e) {
            LogUtils.errorLink(e.getMessage());
        }

        // Reached for URLs starting with "http", or when an exception escaped the steps above.
        return false;
    }

    /**
     * Clearing the list lets startDownload hand off previously opened URLs again.
     */
    public void onResume() {
        if (handledUrls != null) {
            handledUrls.clear();
        }
    }
}
