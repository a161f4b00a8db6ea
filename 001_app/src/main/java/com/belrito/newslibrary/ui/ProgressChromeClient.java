/*
 * Adds page-progress display to FullscreenChromeClient by driving WebFragment's progress bar.
 * Fullscreen video handling comes from the superclass.
 */
package com.belrito.newslibrary.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

class ProgressChromeClient extends FullscreenChromeClient {
    final WebFragment webFragment;

    ProgressChromeClient(WebFragment webFragment, View contentView, ViewGroup videoContainer, View loadingView, VideoEnabledWebView videoEnabledWebView) {
        super(contentView, videoContainer, loadingView, videoEnabledWebView);
        this.webFragment = webFragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        WebFragment fragment = webFragment;
        // Progress of 99 or more hides the bar. Lower values show the bar again if it was hidden
        // and set it to at least 10, so a load that has just started still shows a sliver: 3
        // becomes 10, while 45 stays 45.
        if (progress >= 99) {
            fragment.progressBar.setVisibility(View.GONE);
        } else {
            if (fragment.progressBar.getVisibility() == View.GONE) {
                fragment.progressBar.setVisibility(View.VISIBLE);
            }
            if (progress < 10) {
                fragment.progressBar.setProgress(10);
            } else {
                fragment.progressBar.setProgress(progress);
            }
        }
    }
}
