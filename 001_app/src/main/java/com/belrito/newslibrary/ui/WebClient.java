/*
 * WebViewClient for WebFragment. Each page start arms a 15-second timeout, which stops a stalled
 * load and reports it as an error. Errors, whether real main-frame failures from either
 * onReceivedError overload or the timeout, go to one handler. That handler hides the progress bar,
 * shows the empty container and loads a local asset page. Link taps load in place when inlineLinks
 * is set; otherwise they go to an external app.
 */
package com.belrito.newslibrary.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebClient extends WebViewClient {
    final WebFragment webFragment;

    WebClient(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Calls the static hook on WebFragment, which has an empty body.
        WebFragment.onLoadFinished();
    }

    @Override
    public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The timeout is armed only while the fragment is added. WebFragment creates this client
        // only after creating handler.
        if (webFragment.isAdded()) {
            // Report a timeout if the page has barely progressed after 15 seconds
            webFragment.handler.postDelayed(new Runnable() {
                public void run() {
                    WebFragment fragment = webFragment;
                    // By the time this runs, 15 seconds later, the fragment may be detached or its
                    // view destroyed. In that case it does nothing.
                    if (!fragment.isAdded() || fragment.webView == null) {
                        return;
                    }

                    // Each page start posts its own check, and earlier checks are not cancelled.
                    // For example, progress 15 at the 15-second mark stops the load and reports an
                    // error, while progress 60 leaves the page alone.
                    if (fragment.webView.getProgress() < 20) {
                        fragment.webView.stopLoading();

                        if (fragment.webViewClient != null) {
                            // The code and description are ignored by the four-argument handler
                            // below; only the view is used.
                            fragment.webViewClient.onReceivedError(fragment.webView, -1, "Time out", url);
                        }
                    }
                }
            }, 15000);
        }
    }

    @Override
    @TargetApi(23)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Funnels the API 23 overload into the four-argument form so both share one handler. Only
        // main-frame failures are forwarded; subresource failures leave the loaded page in place.
        if (request.isForMainFrame()) {
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebFragment fragment = webFragment;
        fragment.progressBar.setVisibility(View.GONE);
        fragment.emptyContainer.setVisibility(View.VISIBLE);
        // Loading the local page replaces whatever failed. This load starts a page too, so it arms
        // its own timeout. The empty container's retry, set in WebFragment, hides the container
        // and reloads the original url.
        view.loadUrl("file:///android_asset/html/pm_index.html");
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // inlineLinks is true by default in WebFragment. In inline mode only http and https links
        // load in this view; other schemes are ignored.
        if (webFragment.inlineLinks) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            }
        } else {
            Context context = view.getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // If nothing handles the URL, the link is dropped.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this scheme.
            }
        }

        // Returning true stops the WebView from loading the URL itself in every branch. Any load
        // happens only through the explicit loadUrl call above.
        return true;
    }
}
