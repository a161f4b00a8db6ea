/*
 * Hosts a WebView that shows the URL passed in the arguments. onActivityCreated does nothing when
 * the arguments or the URL are missing. Otherwise it sets up the progress bar, an error tip with
 * retry, the WebView settings, WebClient and, when possible, a ProgressChromeClient, then loads
 * the URL. For fullscreen video, a separately inflated video container is added to the activity's
 * decor view and handed to the chrome client with FullscreenListener as its callback.
 * onDestroyView removes that container. WebClient and ProgressChromeClient work directly on this
 * fragment's package-private fields.
 */
package com.belrito.newslibrary.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.belrito.newslibrary.adapter.BaseFragment2;
import com.belrito.newslibrary.adapter.LoadingHolder;

/**
 * WebView层
 */
public class WebFragment extends BaseFragment2 {
    String url;
    protected View contentView;
    protected ViewGroup videoContainer;
    private View loadingView;
    VideoEnabledWebView webView;
    ProgressBar progressBar;

    /**
     * Read by WebClient on each link tap. When false, links open in an external app instead.
     */
    boolean inlineLinks = true;
    /**
     * Created only when a URL is present. WebClient posts its timeout checks on it.
     */
    Handler handler;

    private FullscreenChromeClient chromeClient;
    /**
     * Kept so the timeout check in WebClient can call onReceivedError through it.
     */
    WebViewClient webViewClient;

    RelativeLayout emptyContainer;
    private LoadingHolder emptyView;

    /**
     * Static hook with an empty body, called by WebClient each time a page finishes.
     */
    protected static void onLoadFinished() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.news_web_fragment, container, false);
        // The loading view and video container are inflated with container for layout parameters
        // but are not attached here.
        loadingView = inflater.inflate(R.layout.webview_video_loading, container, false);
        videoContainer = (ViewGroup) inflater.inflate(R.layout.news_web_fragment_video_layout, container, false);
        webView = (VideoEnabledWebView) rootView.findViewById(R.id.webview);
        progressBar = (ProgressBar) rootView.findViewById(R.id.process_bar);
        emptyContainer = (RelativeLayout) rootView.findViewById(R.id.rl_empty_container);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() == null) {
            return;
        }

        url = getArguments().getString("URL");
        // With an empty URL the fragment sets up nothing: no clients, no handler and no load.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        handler = new Handler();

        // Starting at 10 matches the lowest value ProgressChromeClient shows while loading.
        progressBar.setProgress(10);
        progressBar.setVisibility(View.VISIBLE);

        emptyView = new LoadingHolder(emptyContainer);
        // The tip is prepared now, but the container becomes visible only when WebClient reports
        // an error.
        emptyView.showTipsById(R.string.pm_empty_network_error);
        emptyView.setTipsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyContainer.setVisibility(View.GONE);
                webView.loadUrl(url);
            }
        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled. Overview mode and a wide viewport fit the page to the screen
        // width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webViewClient = new WebClient(this);
        webView.setWebViewClient(webViewClient);

        Activity activity = getActivity();
        View decorView = activity.getWindow().getDecorView();
        // The decor view's first child is passed to the chrome client as the content view. If the
        // decor view is not a ViewGroup, no chrome client is set, so there are no progress updates
        // and no fullscreen handling.
        if (decorView instanceof ViewGroup) {
            contentView = ((ViewGroup) decorView).getChildAt(0);
            ((ViewGroup) decorView).addView(videoContainer);

            chromeClient = new ProgressChromeClient(this, contentView, videoContainer, loadingView, webView);
            chromeClient.fullscreenCallback = new FullscreenListener(this, activity);
            webView.setWebChromeClient(chromeClient);
        }

        // The load comes last, so the first page events reach the clients installed above.
        webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        // The video container was attached to the activity's decor view, which outlives this
        // fragment's view, so it is detached here. The parent check covers the cases where it was
        // never added.
        if (videoContainer != null && videoContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoContainer.getParent()).removeView(videoContainer);
        }
        super.onDestroyView();
    }
}
