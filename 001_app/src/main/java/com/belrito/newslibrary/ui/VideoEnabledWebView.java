package com.belrito.newslibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView whose chrome client can show a page's video fullscreen; it keeps the client so
 * isVideoFullscreen can tell whether a video is showing.
 */
public class VideoEnabledWebView extends WebView {
    private FullscreenChromeClient fullscreenClient;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isVideoFullscreen() {
        return fullscreenClient != null && fullscreenClient.isVideoFullscreen();
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        fullscreenClient = client instanceof FullscreenChromeClient ? (FullscreenChromeClient) client : null;
        super.setWebChromeClient(client);
    }
}
