/*
 * Opens a WebFragment made by NewsReadUtils.newNewsFragment and calls its WebViewClient and chrome
 * client by hand, since the shadow WebView only records what it is asked to load. One test runs
 * the looper past a stall and checks the retry tip and its reload. One test sends an error for a
 * sub-resource and checks that the page stays. One test shows and hides a custom video view.
 */
package com.belrito.newslibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrito.newslibrary.NewsReadUtils;
import com.syvitia.android.pelvobex.R;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The news web page: it loads its url, shows a retry tip when the page stalls, and plays video fullscreen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebFragmentTest {
    private static final String URL = "http://localhost/news/1";

    /**
     * The cast holds only if newNewsFragment returns a WebFragment for this url. commitNow creates
     * the fragment's views before returning, so the first load can be checked at once.
     */
    private WebFragment open(FragmentActivity activity) {
        WebFragment fragment = (WebFragment) NewsReadUtils.newNewsFragment(URL);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void stalledPageShowsRetryTipAndTapReloads() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment fragment = open(activity);
        assertEquals(URL, shadowOf(fragment.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());

        // the WebView reports the start of the page, then nothing for 15 seconds
        fragment.webViewClient.onPageStarted(fragment.webView, URL, null);
        // Sixteen seconds of looper time run every task posted with a delay up to then, which
        // reaches past the stall timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(View.VISIBLE, fragment.emptyContainer.getVisibility());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        TextView tips = fragment.emptyContainer.findViewById(R.id.tv_empty_tips);
        assertEquals(activity.getString(R.string.pm_empty_network_error), tips.getText().toString());

        // Tapping the tips row hides the empty view and loads URL again, so the last loaded url
        // still equals URL.
        fragment.emptyContainer.findViewById(R.id.ll_tips).performClick();
        assertEquals(View.GONE, fragment.emptyContainer.getVisibility());
        assertEquals(URL, shadowOf(fragment.webView).getLastLoadedUrl());
    }

    @Test
    public void aFailedImageLeavesTheLoadedPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment fragment = open(activity);
        // Marks the page as loaded first, so the error that follows is for a page already shown.
        fragment.webViewClient.onPageFinished(fragment.webView, URL);

        // one picture of the page fails to load
        WebResourceRequest image = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(URL + "/picture.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError notFound = new WebResourceError() {
            public int getErrorCode() { return -1; }
            public CharSequence getDescription() { return "not found"; }
        };
        fragment.webViewClient.onReceivedError(fragment.webView, image, notFound);

        // The url is still the first load and the empty view stays hidden, so the error for the
        // image did not replace the page.
        assertEquals(URL, shadowOf(fragment.webView).getLastLoadedUrl());
        assertEquals(View.GONE, fragment.emptyContainer.getVisibility());
    }

    @Test
    public void videoGoesFullscreenInLandscapeAndBack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment fragment = open(activity);
        // The chrome client set on the WebView must be a FullscreenChromeClient for this cast to
        // hold.
        FullscreenChromeClient client = (FullscreenChromeClient) shadowOf(fragment.webView).getWebChromeClient();
        View video = new FrameLayout(activity);

        // The empty lambda is the CustomViewCallback. Showing the view puts it into videoContainer
        // and asks for landscape.
        client.onShowCustomView(video, () -> { });
        assertTrue(fragment.webView.isVideoFullscreen());
        assertEquals(fragment.videoContainer, video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        client.onHideCustomView();
        assertEquals(null, video.getParent());
        assertEquals(View.GONE, fragment.videoContainer.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
