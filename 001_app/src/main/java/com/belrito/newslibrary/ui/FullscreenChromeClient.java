/*
 * WebView calls onShowCustomView when a page's video asks for fullscreen and onHideCustomView when
 * it leaves. Between those two calls, videoView and videoCallback hold the one video being shown.
 * isVideoFullscreen reads that state, and VideoEnabledWebView asks it through its kept client.
 */
package com.belrito.newslibrary.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a page's video in videoContainer, hiding contentView, and tells fullscreenCallback when
 * the video enters or leaves fullscreen; loadingView shows while the video loads.
 */
public class FullscreenChromeClient extends WebChromeClient {
    public interface FullscreenCallback {
        void onFullscreenChanged(boolean enterFull);
    }

    private final View contentView;
    private final ViewGroup videoContainer;
    private final View loadingView;
    private final VideoEnabledWebView webView;
    private View videoView;
    private CustomViewCallback videoCallback;
    public FullscreenCallback fullscreenCallback;

    public FullscreenChromeClient(View contentView, ViewGroup videoContainer, View loadingView, VideoEnabledWebView webView) {
        this.contentView = contentView;
        this.videoContainer = videoContainer;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public boolean isVideoFullscreen() {
        return videoView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second show while one video is up is turned down by reporting the new view as hidden
        // at once, so the container never holds two videos.
        if (videoView != null) {
            callback.onCustomViewHidden();
            return;
        }
        videoView = view;
        videoCallback = callback;
        contentView.setVisibility(View.INVISIBLE);
        videoContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoContainer.setVisibility(View.VISIBLE);
        if (fullscreenCallback != null) {
            fullscreenCallback.onFullscreenChanged(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // A hide with nothing showing does nothing, so repeated hides leave visibility alone and
        // never call back twice.
        if (videoView == null) {
            return;
        }
        videoContainer.setVisibility(View.GONE);
        videoContainer.removeView(videoView);
        contentView.setVisibility(View.VISIBLE);
        if (videoCallback != null) {
            videoCallback.onCustomViewHidden();
        }
        // Cleared before fullscreenCallback runs, so isVideoFullscreen already reads false inside
        // that callback.
        videoView = null;
        videoCallback = null;
        if (fullscreenCallback != null) {
            fullscreenCallback.onFullscreenChanged(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Without a loadingView, WebView's own default progress view is used.
        return loadingView != null ? loadingView : super.getVideoLoadingProgressView();
    }
}
