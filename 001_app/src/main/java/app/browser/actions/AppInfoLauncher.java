/*
 * Runnable that opens the notification settings screen for this app, using the bridge activity's
 * own package name.
 */
package app.browser.actions;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;

import album.media.AppUtil;

public class AppInfoLauncher implements Runnable {
  public final BrowserWebActivity.JsBridge bridge;

  public AppInfoLauncher(BrowserWebActivity.JsBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public void run() {
    AppUtil.openNotificationSettings(bridge.activity, bridge.activity.getPackageName());
  }
}
