/*
 * Converts between dp, sp and pixels using the system display metrics and reads screen dimensions,
 * the real display height and the status-bar height. Two static caches hold the last two values: 0
 * means not yet read, so a failed lookup is retried on every call, while a successful one is
 * reused for the life of the process. The short methods near the end only forward to the main
 * conversions and getters under other names, and getEmptyViewHeight combines several of them.
 */
package com.syvitia.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import java.lang.reflect.Method;

public final class ScreenUtil {

	private static int cachedRealHeight = 0;
	private static int cachedStatusBarHeight = 0;

	/**
	 * Truncates toward zero, e.g. 10dp at density 1.5 gives 15 px.
	 */
	public static int dpToPx(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				Resources.getSystem()
						.getDisplayMetrics());
	}

	public static int getDefaultTextSizePx(Resources res, float density) {
		// Always converts 14sp using res's display metrics, e.g. a scaled density of 2 gives 28
		// px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				14,
				res.getDisplayMetrics());
	}

	public static int pxToDp(float px) {
		final float scale = Resources.getSystem()
				.getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest, e.g. 45 px at density 2 → 22.5 + 0.5 → 23 dp.
		return (int) (px / scale + 0.5f);
	}

	public static DisplayMetrics getDisplayMetrics() {
		return Resources.getSystem()
				.getDisplayMetrics();
	}

	public static int getMinScreenSide() {
		int min = Resources.getSystem()
				.getDisplayMetrics().widthPixels;
		int tmp = Resources.getSystem()
				.getDisplayMetrics().heightPixels;
		if (min >= tmp) {
			min = tmp;
		}
		return min;
	}

	public static int getScreenWidth() {
		return Resources.getSystem()
				.getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return Resources.getSystem()
				.getDisplayMetrics().heightPixels;
	}

	@SuppressLint("SoonBlockedPrivateApi")
	public static int getRealScreenHeight(Activity activity) {
		// The first successful read is kept, so later calls ignore the activity passed in.
		if (cachedRealHeight != 0)
			return cachedRealHeight;

		Display display = activity.getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics realDisplayMetrics = new DisplayMetrics();
		try {
			Class<?> displayClass = Class.forName("android.view.Display");
			Method method = displayClass.getMethod("getRealMetrics",
					DisplayMetrics.class);
			// Fills realDisplayMetrics through reflection; if the call fails the cache stays 0 and
			// 0 is returned.
			method.invoke(display, realDisplayMetrics);
			cachedRealHeight = realDisplayMetrics.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cachedRealHeight;
	}

	public static String getScreenSizeString() {
		int width = getScreenWidth();
		int height = getScreenHeight();
		// Smaller side first regardless of orientation, e.g. a 1920×1080 landscape reading gives
		// "1080*1920".
		if (width <= height) {
			return width + "*" + height;
		} else {
			return height + "*" + width;
		}
	}

	/**
	 * 获取status bar高度
	 */
	public static int getStatusBarHeight() {
		if (cachedStatusBarHeight != 0)
			return cachedStatusBarHeight;

		try {
			Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
			Object dimen = dimenClass.newInstance();
			// Reads the internal dimen field's resource id by reflection; any failure leaves the
			// cache at 0, so the lookup repeats on each call.
			int resId = Integer.parseInt(dimenClass
					.getField("status_bar_height")
					.get(dimen)
					.toString());
			cachedStatusBarHeight = Resources.getSystem().getDimensionPixelSize(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cachedStatusBarHeight;
	}



	// The names some callers use for the conversions above.

	public static int dp2px(float dp) {
		return dpToPx(dp);
	}

	public static int dipToPx(float dp) {
		return dpToPx(dp);
	}

	public static int dp(float dp) {
		return dpToPx(dp);
	}

	public static int dip2px(float dp) {
		return dpToPx(dp);
	}

	public static int dip(float dp) {
		return dpToPx(dp);
	}

	/**
	 * The height an empty list view gets: the screen below the status bar and a 48dp title bar.
	 */
	public static int getEmptyViewHeight() {
		// Example: height 1920, status bar 72 and 48dp at density 3 (144 px) give 1704 px; if the
		// status-bar lookup fails, only the title bar is subtracted.
		return getScreenHeight() - getStatusBarHeight() - dpToPx(48);
	}

	public static int dpToPxInt(float dp) {
		return dpToPx(dp);
	}

	public static int px2dp(float px) {
		return pxToDp(px);
	}

	public static int getDisplayHeight() {
		return getScreenHeight();
	}
}
