/*
 * Posted by shareToFB. It runs the share helper's share after the content and listener are set.
 */
package app.browser.actions;

public class RefreshShareViewRunnable implements Runnable {
    public final JsBridge bridge;

    public RefreshShareViewRunnable(JsBridge jsBridge) {
        bridge = jsBridge;
    }

    @Override
    public void run() {
        JsBridge.getShareHelper(bridge).share();
    }
}
