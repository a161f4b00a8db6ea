/*
 * Runnable that opens the system settings screen from the bridge's activity.
 */
package app.browser.actions;

import android.content.Intent;
import android.provider.Settings;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;

public class SettingsLauncher implements Runnable {
  public final BrowserWebActivity.JsBridge bridge;

  public SettingsLauncher(BrowserWebActivity.JsBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public void run() {
    try {
      bridge.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
