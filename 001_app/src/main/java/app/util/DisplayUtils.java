/*
 * Converts between dp, sp and pixels and reports screen size, status bar height and real display
 * height, mostly from the system-wide display metrics. The status bar height and real height are
 * looked up once through reflection and kept in static fields, where 0 means not yet known. A
 * failed lookup therefore returns 0 and is retried on the next call.
 */
package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DisplayUtils {

    /**
     * Once set, these values are reused on later calls whatever activity or orientation is
     * current.
     */
    public static int cachedRealScreenHeight;
    public static int cachedStatusBarHeight;

    public static int spToPx(Resources res, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.getDisplayMetrics());
    }

    /**
     * Reads the resource id from the status_bar_height field of the internal dimen class and
     * converts it to pixels through the system resources.
     */
    public static int getStatusBarHeight() {
        if (DisplayUtils.cachedStatusBarHeight != 0) {
            return DisplayUtils.cachedStatusBarHeight;
        }

        try {
            Class<?> dimenClass;
            Object dimenInstance;
            Field field;
            int statusBarHeightId;

            dimenClass = Class.forName("com.android.internal.R$dimen");
            dimenInstance = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            statusBarHeightId = Integer.parseInt(field.get(dimenInstance).toString());
            DisplayUtils.cachedStatusBarHeight = Resources.getSystem().getDimensionPixelSize(statusBarHeightId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return DisplayUtils.cachedStatusBarHeight;
    }


    public static int getScreenHeight() {
        DisplayMetrics metrics= DisplayUtils.getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Truncates rather than rounds: 10 dp at density 2.75 is 27.5, returned as 27.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, DisplayUtils.getDisplayMetrics());
    }

    public static int getMinScreenSide() {
        int width = DisplayUtils.getScreenWidth();
        int height = DisplayUtils.getScreenHeight();
        return width < height ?  width: height;
    }

    public static float getDensity() {
        return DisplayUtils.getDisplayMetrics().density;
    }

    /**
     * Metrics of the system resources, not of any activity window.
     */
    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        DisplayMetrics metrics= DisplayUtils.getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Invokes getRealMetrics through reflection on the activity's default display and caches the
     * resulting height.
     */
    public static int getRealScreenHeight(Activity activity) {
        if (DisplayUtils.cachedRealScreenHeight != 0) {
            return DisplayUtils.cachedRealScreenHeight;
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            Class<?> displayClass = Class.forName("android.view.Display");
            Method method = displayClass.getMethod("getRealMetrics", new Class[]{DisplayMetrics.class});
            method.invoke(display, new Object[]{displayMetrics});
            DisplayUtils.cachedRealScreenHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return DisplayUtils.cachedRealScreenHeight;
    }

    /**
     * Puts the shorter side first, for example 1080*2340 in either orientation.
     */
    public static String getScreenSizeString() {
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();

        if (screenWidth <= screenHeight) {
            return screenWidth + "*" + screenHeight;
        } else {
            return screenHeight + "*" + screenWidth;
        }

    }

    /**
     * Rounds to the nearest value: 100 px at density 2.75 is 36.36, plus 0.5, truncated to 36.
     */
    public static int pxToDp(float px) {
        return (int) (px / DisplayUtils.getDensity()+0.5f);
    }


}
