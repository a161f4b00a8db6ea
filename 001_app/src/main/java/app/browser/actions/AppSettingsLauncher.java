/*
 * Runnable that opens a settings screen picked by a package and class pair. Most pairs name an
 * activity component to start. When both values are "1", it opens this app's details page instead.
 * A component that cannot be looked up, or is not exported, leads to the general system settings
 * screen.
 */
package app.browser.actions;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;

public class AppSettingsLauncher implements Runnable {
  public final BrowserWebActivity.JsBridge bridge;
  public final String  packageName;
  public final String  className;

  public AppSettingsLauncher(BrowserWebActivity.JsBridge bridge, String packageName, String className) {
    this.bridge      = bridge;
    this.packageName = packageName;
    this.className   = className;
  }

  @Override
  public void run() {
    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // "1" for both package and class opens this app's details page instead of a component
    if (!"1".equals(packageName) || !"1".equals(className)) {
      intent.setComponent(new ComponentName(packageName, className));
    }
    else {
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.parse("package:" + bridge.activity.getPackageName()));
    }
    try {
      ComponentName component = intent.getComponent();
      // getActivityInfo throws for a component that is not installed, which lands in the catch
      // below. An unexported component is not launched, and general settings open instead.
      if (component != null && !bridge.activity.getPackageManager().getActivityInfo(component, 0).exported) {
        bridge.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        return;
      }
      bridge.activity.startActivity(intent);
    } catch (Exception e) {
      bridge.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
  }
}
