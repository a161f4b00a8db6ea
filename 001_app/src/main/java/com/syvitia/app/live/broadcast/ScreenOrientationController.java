/*
 * Drives activity rotation from the device sensor with two OrientationEventListeners that share
 * one set of flags. The landscape listener reacts near 90° and 270°, the portrait listener near 0°
 * and 180°. When fullScreen is false they call setRequestedOrientation on the activity; when it is
 * true they leave the activity alone and only report the new orientation to the callback. The
 * listeners start disabled and receive angles only after enable is called; disable and enable are
 * counted so nested pairs balance.
 */
package com.syvitia.app.live.broadcast;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class ScreenOrientationController {

    private final static String TAG = ScreenOrientationController.class.getSimpleName();

    private OrientationEventListener portraitListener;
    private OrientationEventListener landscapeListener;

    private boolean portraitActive = false;
    private boolean landscapeActive = false;
    /**
     * At most one of these three is true after any handled reading; they stop the same rotation
     * from being requested again on every sensor update.
     */
    private boolean reverseLandscapeActive = false;

    /**
     * Held weakly so the controller does not keep a finished activity alive; once cleared,
     * readings that would rotate change neither the activity nor the flags.
     */
    private WeakReference<Activity> activityRef;

    /**
     * While true, enable does nothing, so the listeners stay off until it is cleared and enable is
     * called again.
     */
    public boolean locked = false;

    /**
     * Counts disable calls not yet matched by enable; the listeners come back only when it drops
     * to zero.
     */
    private int disableCount = 0;

    private boolean disabled;

    /**
     * Chooses between rotating the activity (false) and only reporting through the callback
     * (true).
     */
    public boolean fullScreen = false;

    public OrientationCallback listener;

    public interface OrientationCallback {
        int getOrientation();
        void onOrientationSet(int orientation, boolean locked);
    }

    /**
     * Used only when fullScreen is true, to suppress repeat callbacks for the same orientation; it
     * starts at 0, which is SCREEN_ORIENTATION_LANDSCAPE, so the first landscape reading there
     * reports nothing.
     */
    public int lastOrientation = 0;

    public ScreenOrientationController(final Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        landscapeListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int orientation) {
                // Checked as well as turning the listeners off, so a reading delivered after
                // disable() is ignored.
                if (disabled) {
                    return;
                }
                // Negative readings are ORIENTATION_UNKNOWN (device lying flat) and are skipped;
                // after that only 86 to 94 degrees, mapped to reverse landscape, and 266 to 274,
                // mapped to landscape, are acted on.
                if (orientation < 0) {
                    return;
                }
                /* 动态检测旋转角度 */
                if (orientation < 95 && orientation > 85) {
                    if (!fullScreen) {
                        //横向反向
                        if (listener != null && listener.getOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            // The callback says the activity is already in reverse landscape, so
                            // only the flags are synced and no rotation is requested.
                            reverseLandscapeActive = true;
                            portraitActive = false;
                            landscapeActive = false;
                        } else if (!reverseLandscapeActive) {
                            // Reached only when reverse landscape is not already the tracked
                            // state, so steady readings near 90° request it once.
                            Activity activity = activityRef.get();
                            if (activity != null) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                landscapeActive = false;
                                portraitActive = false;
                                reverseLandscapeActive = true;
                                if(listener != null){
                                    // The second argument receives fullScreen, which is always
                                    // false on this branch.
                                    listener.onOrientationSet(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, fullScreen);
                                }
                            }
                        }
                    } else {
                        // Here the activity is not rotated; the callback is told once per change
                        // of band.
                        if (lastOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            lastOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                            if(listener != null){
                                listener.onOrientationSet(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, fullScreen);
                            }
                        }
                    }

                } else if (orientation < 275 && orientation > 265) {
                    if (!fullScreen) {
                        //横向正常
                        if (listener != null && listener.getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            landscapeActive = true;
                            portraitActive = false;
                            reverseLandscapeActive = false;
                        } else if (!landscapeActive) {
                            Activity activity = activityRef.get();
                            if (activity != null) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                landscapeActive = true;
                                portraitActive = false;
                                reverseLandscapeActive = false;
                                if(listener != null){
                                    listener.onOrientationSet(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fullScreen);
                                }
                            }
                        }
                    } else {
                        if (lastOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            lastOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            if(listener != null){
                                listener.onOrientationSet(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fullScreen);
                            }
                        }
                    }
                }
            }
        };

        // Both the 0° and the 180° bands lead to SCREEN_ORIENTATION_PORTRAIT, never reverse
        // portrait.
        portraitListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (disabled) {
                    return;
                }
                if (orientation < 0) {
                    return;
                }
                /* 只处理接近0度或180度的角度 */
                if (orientation >= 5 && orientation <= 355 && !(orientation < 185 && orientation > 175)) {
                    // Readings from 5 to 355 return here unless they fall in 176..184; for example
                    // 3, 358 and 180 go on, while 100 or 190 are dropped.
                    return;
                }
                if (!fullScreen) {
                    // Same pattern as the landscape bands: sync the flags if already portrait,
                    // otherwise rotate once and notify.
                    if (listener != null && listener.getOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        portraitActive = true;
                        reverseLandscapeActive = false;
                        landscapeActive = false;
                    } else if (!portraitActive) {
                        Activity activity = activityRef.get();
                        if (activity != null) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            portraitActive = true;
                            landscapeActive = false;
                            reverseLandscapeActive = false;
                            if(listener != null){
                                listener.onOrientationSet(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, fullScreen);
                            }
                        }

                    }
                } else {
                    if (lastOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        lastOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        if(listener != null){
                            listener.onOrientationSet(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, fullScreen);
                        }
                    }
                }
            }
        };
    }


    public final void disable() {
        // Setting disabled first makes the callbacks ignore any reading that arrives before the
        // listeners stop.
        disabled = true;
        portraitListener.disable();
        landscapeListener.disable();

        // Each call adds one: after two disables the count is 2, the first enable leaves 1 with
        // the listeners still off, and the second brings it to 0 and turns both on.
        disableCount++;
    }

    public final void enable() {
        // A locked controller neither decrements nor enables, so the count is kept for when
        // locking ends.
        if (!locked) {
            disableCount--;
            // Clamping at zero lets enable run without a prior disable, as for the very first
            // start, without the count going negative.
            if (disableCount <= 0) {
                disableCount = 0;
                disabled = false;
                portraitListener.enable();
                landscapeListener.enable();
            }
        }
    }
}
