/*
 * Holds the state shared by a pair of orientation sensor listeners built for one activity: the
 * mode flag isLandscape, the last orientation reported, three lock flags that stop repeated
 * orientation requests, and an optional callback. The listeners read and write this state through
 * the static accessors. Listening is counted: each disable() must be matched by an enable() before
 * the sensors resume. Because OrientationEventListener starts out disabled, no events arrive until
 * enable() has been called once.
 */
package app.ui.util;

import android.app.Activity;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class OrientationManager {

    /**
     * Held weakly so the manager does not keep a finished activity alive; the listeners check for
     * null before using it.
     */
    public WeakReference<Activity> activityRef;

    public OrientationEventListener portraitListener;
    public OrientationEventListener landscapeListener;
    public boolean portraitLocked = false;// 防止多次setRequestedOrientation
    public boolean landscapeLocked = false;// 防止多次setRequestedOrientation
    public boolean reverseLocked = false;// 防止多次setRequestedOrientation
    public boolean disabled;
    /**
     * While true, enable() returns at once, leaving the listeners off and the counter unchanged.
     */
    public boolean enableLocked = false;
    public int disableCount = 0;

    /**
     * 是否是横屏状态
     */
    public boolean isLandscape = false;
    /**
     * Holds ActivityInfo screen orientation values; 0 and 1 are SCREEN_ORIENTATION_LANDSCAPE and
     * SCREEN_ORIENTATION_PORTRAIT, the values written by the two setters below.
     */
    public int orientation = 0;

    /**
     * getCurrentOrientation tells the listeners what the screen shows now, so they can just update
     * the lock flags instead of requesting an orientation again.
     */
    public interface OrientationCallback{
        void onOrientationChanged(int orientation, boolean isLandscape);

        int getCurrentOrientation();
    }

    public OrientationCallback callback;
    public void setEnableLocked(boolean enableLocked) {
        this.enableLocked = enableLocked;
    }

    public void setLandscapeOrientation(boolean isImmediate){
        orientation = 0;
    }

    public void setLandscape(boolean isLandscape){
        this.isLandscape = isLandscape;
    }

    public void setPortraitOrientation(boolean isImmediate){
        orientation = 1;
    }

    public OrientationManager(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        landscapeListener = new LandscapeOrientationListener(this, activity, SensorManager.SENSOR_DELAY_NORMAL);
        portraitListener = new PortraitOrientationListener(this, activity, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Every call increments disableCount, even when the listeners are already off.
     */
    public void disable() {
        disabled = true;
        portraitListener.disable();
        landscapeListener.disable();
        disableCount ++;
    }

    public void enable() {
        if (enableLocked) return;
        // Example: two disable() calls give a count of 2; the first enable() leaves 1 and returns,
        // the second reaches 0 and restarts both listeners. An unmatched enable() drops the count
        // to -1, which is reset to 0 before enabling.
        disableCount --;
        if (disableCount > 0) {
            return;
        }
        disableCount = 0;
        disabled = false;

        portraitListener.enable();
        landscapeListener.enable();
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    public static boolean isDisabled(OrientationManager manager) {
        return manager.disabled;
    }

    public static boolean isLandscape(OrientationManager manager) {
        return manager.isLandscape;
    }

    public static OrientationCallback getCallback(OrientationManager manager) {
        return manager.callback;
    }

    public static boolean isReverseLocked(OrientationManager manager) {
        return manager.reverseLocked;
    }

    public static boolean isPortraitLocked(OrientationManager manager) {
        return manager.portraitLocked;
    }

    public static boolean isLandscapeLocked(OrientationManager manager) {
        return manager.landscapeLocked;
    }

    public static int getOrientation(OrientationManager manager) {
        return manager.orientation;
    }

    public static WeakReference getActivityRef(OrientationManager manager) {
        return manager.activityRef;
    }

    public static boolean setReverseLocked(OrientationManager manager, boolean reverseLocked) {
        manager.reverseLocked = reverseLocked;
        return reverseLocked;
    }

    public static boolean setPortraitLocked(OrientationManager manager, boolean portraitLocked) {
        manager.portraitLocked = portraitLocked;
        return portraitLocked;
    }

    public static boolean setLandscapeLocked(OrientationManager manager, boolean landscapeLocked) {
        manager.landscapeLocked = landscapeLocked;
        return landscapeLocked;
    }

    public static int setOrientation(OrientationManager manager, int orientation) {
        manager.orientation = orientation;
        return orientation;
    }
}
