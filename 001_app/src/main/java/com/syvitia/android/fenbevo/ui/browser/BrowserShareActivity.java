/*
 * Shows a share menu that is started for a result. startForResult passes the URL and a report
 * flag, initData restores them from the intent or the saved bundle, and getMenuItems picks the
 * entries from that flag. Menu clicks go to a ShareMenuListener and Facebook share results to a
 * ShareFacebookCallback, each given this activity, and activity results are also passed to
 * callbackManager.
 */
package com.syvitia.android.fenbevo.ui.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.utils.share.ShareActivity;
import com.syvitia.android.fenbevo.utils.share.ShareMenuId;
import com.syvitia.android.pelvobex.R;

import app.browser.actions.ShareFacebookCallback;
import app.browser.actions.ShareMenuListener;
import app.share.menu.ShareMenuItemListener;
import app.share.menu.ShareMenuItem;

import java.util.ArrayList;
import java.util.List;

public class BrowserShareActivity extends ShareActivity {
    public String url;
    public boolean showReport = false;

    // Static accessors used by the share callback classes
    public static void callShareToFacebook(BrowserShareActivity activity) {
        activity.shareToFacebook();
    }

    public static String getUrl(BrowserShareActivity activity) {
        return activity.url;
    }

    public static void callShare(BrowserShareActivity activity, String text, Uri uri) {
        activity.shareUri(text, uri);
    }

    /**
     * The extras keys used here must match the ones initData reads; the caller chooses the request
     * code.
     */
    public static void startForResult(Activity activity, String url, boolean showReport, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, BrowserShareActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isShowReport", showReport);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public FacebookCallback<Sharer.Result> getShareCallback() {
        return new ShareFacebookCallback(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A fresh launch reads the extras; recreation reads the keys that onSaveInstanceState
        // writes.
        if (null == savedInstanceState) {
            Intent intent = getIntent();
            showReport = intent.getBooleanExtra("isShowReport", false);
            url = intent.getStringExtra("url");
        } else {
            showReport = savedInstanceState.getBoolean("isShowReport", false);
            url = savedInstanceState.getString("url");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go through the base handling first and are then passed to callbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isShowReport", showReport);
        outState.putString("url", url);
    }

    @Override
    public String getShareUrl() {
        return url;
    }

    @Override
    public ShareMenuItemListener getShareContentType() {
        // Builds a new listener on each call, so every item made by the helpers below gets its own
        // listener.
        return new ShareMenuListener(this);
    }

    @Override
    public List<ShareMenuItem> getMenuItems() {
        // Report mode gives six items, ending with report and with no Facebook or system share.
        // Otherwise the list starts with the pelvobex item and adds Facebook and system share but
        // no report; whatever addOptionalItems appends goes between Facebook and copy.
        List<ShareMenuItem> menuItems = new ArrayList<>();
        if (showReport) {
            menuItems.add(chatRoomMenuItem());
            menuItems.add(shareChatMenuItem());
            menuItems.add(copyMenuItem());
            menuItems.add(createRefreshItem());
            menuItems.add(createBrowserItem());
            menuItems.add(reportMenuItem());
        } else {
            menuItems.add(pelvobexMenuItem());
            menuItems.add(chatRoomMenuItem());
            menuItems.add(shareChatMenuItem());
            menuItems.add(facebookMenuItem());
            addOptionalItems(menuItems);
            menuItems.add(copyMenuItem());
            menuItems.add(systemShareMenuItem());
            menuItems.add(createRefreshItem());
            menuItems.add(createBrowserItem());
        }
        return menuItems;
    }

    /**
     * Each call builds a new item with a fresh listener from getShareContentType.
     */
    public final ShareMenuItem createBrowserItem() {
        return new ShareMenuItem(ShareMenuId.OPEN_IN_BROWSER, R.drawable.svg_share_browser, R.color.c7,
                R.string.app_share_txt_browser, getShareContentType());
    }

    public final ShareMenuItem createRefreshItem() {
        return new ShareMenuItem(ShareMenuId.REFRESH, R.drawable.svg_share_refresh, R.color.c7,
                R.string.chat_link_post_refresh_txt, getShareContentType());
    }
}
