/*
 * Reacts to the device being held sideways in two narrow windows near 90 and 270 degrees and
 * writes its decisions into the shared OrientationManager state. In landscape mode it only records
 * which side is now up and tells the callback, returning early when the side has not changed.
 * Otherwise it asks the activity for the matching landscape orientation once and sets the lock
 * flags so the request is not repeated on every sensor reading. The portrait listener clears these
 * locks when it takes over.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

public class LandscapeOrientationListener extends OrientationEventListener {

    public final OrientationManager manager;
    public LandscapeOrientationListener(OrientationManager manager,Context context, int rate) {
        super(context, rate);
        this.manager = manager;
    }

    @Override
    public void onOrientationChanged(int tmpOrientation) {
        // Events are ignored while the manager is disabled; OrientationEventListener passes
        // ORIENTATION_UNKNOWN, which is -1, when the device lies flat, and the next check drops
        // it.
        if (OrientationManager.isDisabled(manager))
            return;

        if (tmpOrientation < 0)
            return;

        // Readings 86 to 94 degrees mean reverse landscape: a reading of 90 enters this branch,
        // while 95 matches neither window and changes nothing.
        if (tmpOrientation < 95 && tmpOrientation > 85) {
            // 反向横屏
            if (OrientationManager.isLandscape(manager)) {
                // The stored orientation suppresses repeat callbacks, so a second reading inside
                // the same window returns here.
                if (OrientationManager.getOrientation(manager) == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                    return;
                OrientationManager.setOrientation(manager, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

                if (OrientationManager.getCallback(manager) != null) OrientationManager.getCallback(manager).onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, OrientationManager.isLandscape(manager));
            } else {// 手机是竖屏
                // When the callback says the screen already shows reverse landscape, only the lock
                // flags are updated and no new orientation is requested.
                if ((OrientationManager.getCallback(manager)!= null && OrientationManager.getCallback(manager).getCurrentOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) { // 当前屏是反向横屏
                    OrientationManager.setReverseLocked(manager, true);
                    OrientationManager.setPortraitLocked(manager, false);
                    OrientationManager.setLandscapeLocked(manager, false);
                } else {
                    // reverseLocked keeps setRequestedOrientation from being called again for each
                    // reading until another branch clears it; the activity is held weakly and may
                    // already be gone, in which case nothing changes.
                    if (!OrientationManager.isReverseLocked(manager)) {
                        Activity activity = (Activity) OrientationManager.getActivityRef(manager).get();
                        if (activity == null) return;
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        OrientationManager.setLandscapeLocked(manager, false);
                        OrientationManager.setPortraitLocked(manager, false);
                        OrientationManager.setReverseLocked(manager, true);
                        if (OrientationManager.getCallback(manager) != null)
                            OrientationManager.getCallback(manager).onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, OrientationManager.isLandscape(manager));
                    }
                }
            }
        } else if (tmpOrientation < 275 && tmpOrientation > 265) {
            // 正向横屏
            if (!OrientationManager.isLandscape(manager)) {
                // Readings 266 to 274 degrees mean normal landscape; this mirrors the reverse
                // branch above, with landscapeLocked as the guard.
                if ((OrientationManager.getCallback(manager) != null && OrientationManager.getCallback(manager).getCurrentOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) { // 当前屏是正向横屏
                    OrientationManager.setLandscapeLocked(manager, true);
                    OrientationManager.setPortraitLocked(manager, false);
                    OrientationManager.setReverseLocked(manager, false);
                } else {
                    if (!OrientationManager.isLandscapeLocked(manager)) {
                        Activity activity = (Activity) OrientationManager.getActivityRef(manager).get();
                        if (activity == null) return;
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        OrientationManager.setLandscapeLocked(manager, true);
                        OrientationManager.setPortraitLocked(manager, false);
                        OrientationManager.setReverseLocked(manager, false);
                        if (OrientationManager.getCallback(manager) != null) OrientationManager.getCallback(manager).onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, OrientationManager.isLandscape(manager));
                    }
                }
            } else {// 手机是横屏
                // In landscape mode the new side is only recorded and reported, as in the reverse
                // case.
                if (OrientationManager.getOrientation(manager) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    return;
                OrientationManager.setOrientation(manager, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (OrientationManager.getCallback(manager) != null) OrientationManager.getCallback(manager).onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, OrientationManager.isLandscape(manager));
            }
        }
    }
}
