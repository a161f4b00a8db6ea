package com.syvitia.android.fenbevo.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-app browser as a link in a chat or a notice opens it (title and an address without its
 * scheme): the page is loaded over http, and Copy in its menu puts the page's address on the
 * clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserWebActivityTest {

    @Test
    public void opensTheLinkAndCopiesItsAddress() {
        Application app = RuntimeEnvironment.getApplication();
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserWebActivity.start(chat, "News", "example.org/news\n");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        BrowserWebActivity browser = Robolectric.buildActivity(BrowserWebActivity.class, intent).setup().get();
        // Runs the posted main-thread work so the page load has happened before getLastLoadedUrl
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = browser.findViewById(R.id.browser_webview);
        assertEquals("http://example.org/news", shadowOf(page).getLastLoadedUrl());

        GridView menu = browser.findViewById(R.id.grid_browser_menu);
        ListAdapter items = menu.getAdapter();
        int copy = items.getCount() - 1; // share to chat, moments, own moments, open in browser, refresh, copy
        menu.performItemClick(items.getView(copy, null, menu), copy, items.getItemId(copy));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://example.org/news", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying the address leaves the browser open.
        assertFalse(browser.isFinishing());
    }

    @Test
    public void opensAPrivateMessageLinkAndSurvivesABareOne() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(app, BrowserWebActivity.class)
                .setData(Uri.parse("com.syvitia.android.fenbevo://message_private_url/?iggurl=example.org/news"));
        BrowserWebActivity browser = Robolectric.buildActivity(BrowserWebActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://example.org/news", shadowOf((WebView) browser.findViewById(R.id.browser_webview)).getLastLoadedUrl());

        Intent bare = new Intent(app, BrowserWebActivity.class)
                .setData(Uri.parse("com.syvitia.android.fenbevo://message_private_url"));
        BrowserWebActivity empty = Robolectric.buildActivity(BrowserWebActivity.class, bare).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no iggurl parameter no page is loaded, yet the activity does not finish.
        assertNull(shadowOf((WebView) empty.findViewById(R.id.browser_webview)).getLastLoadedUrl());
        assertFalse(empty.isFinishing());
    }
}
