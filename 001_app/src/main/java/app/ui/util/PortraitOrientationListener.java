/*
 * Portrait counterpart of the landscape listener: it watches for the device being upright or
 * upside down and works through the same OrientationManager state. In landscape mode it records
 * and reports portrait once per change; otherwise it asks the activity for portrait once and uses
 * portraitLocked to keep that request from repeating.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

public class PortraitOrientationListener extends OrientationEventListener {

    public final OrientationManager manager;

    public PortraitOrientationListener(OrientationManager manager, Context context, int rate) {
        super(context, rate);
        this.manager = manager;
    }

    @Override
    public void onOrientationChanged(int tmpOrientation) {
        if (OrientationManager.isDisabled(manager))
            return;

        if (tmpOrientation < 0)
            return;

        // Accepts 0 to 4, 356 to 359 and 176 to 184 degrees, so a device held upside down at 180
        // is treated as plain portrait.
        if (tmpOrientation < 5 || tmpOrientation > 355 || (tmpOrientation < 185 && tmpOrientation > 175)) {
            // 正向竖屏
            if (OrientationManager.isLandscape(manager)) {
                // In landscape mode only a change is recorded and sent to the callback; repeated
                // readings return here.
                if (OrientationManager.getOrientation(manager) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    return;
                OrientationManager.setOrientation(manager, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                if (OrientationManager.getCallback(manager) != null) OrientationManager.getCallback(manager).onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, OrientationManager.isLandscape(manager));
            } else { // 手机是竖屏
                // When the callback says the screen already shows portrait, only the locks are
                // set, leaving portraitLocked true so no request is made.
                if ((OrientationManager.getCallback(manager) != null && OrientationManager.getCallback(manager).getCurrentOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) { // 当前屏是正向竖屏
                    OrientationManager.setPortraitLocked(manager, true);
                    OrientationManager.setReverseLocked(manager, false);
                    OrientationManager.setLandscapeLocked(manager, false);
                } else {
                    // portraitLocked prevents repeated setRequestedOrientation calls; it stays set
                    // until a branch in the landscape listener clears it.
                    if (!OrientationManager.isPortraitLocked(manager)) {
                        Activity activity = (Activity) OrientationManager.getActivityRef(manager).get();
                        if (activity == null) return;
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        OrientationManager.setPortraitLocked(manager, true);
                        OrientationManager.setLandscapeLocked(manager, false);
                        OrientationManager.setReverseLocked(manager, false);
                        if (OrientationManager.getCallback(manager) != null)
                            OrientationManager.getCallback(manager).onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, OrientationManager.isLandscape(manager));
                    }
                }
            }
        }
    }
}
