/*
 * Listener set by shareToFB. On each share result it calls WBshareSuccessCallBack(1) in the page
 * through the bridge's web view.
 */
package app.browser.actions;

import com.facebook.share.Sharer;

import share.social.SocialShareHelper;

public class ShareSuccessCallback implements SocialShareHelper.ShareResultListener {
    public final JsBridge bridge;

    public ShareSuccessCallback(JsBridge jsBridge) {
        bridge = jsBridge;
    }

    @Override
    public void onShareResult(Sharer.Result result) {
        JsBridge.getWebView(bridge).loadUrl("javascript:WBshareSuccessCallBack(1);");
    }
}
