package com.syvitia.app.framework.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.PressedDrawable;

public final class ViewUtil {

	/**
	 * Once a long-click handler sets TAG_LONG_CLICK to true, the next ACTION_UP is consumed so no
	 * click fires, and the flag is reset. It is seeded false because the boolean cast would fail
	 * on a null tag.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public static void initLongClickTouch(View view) {
		view.setTag(R.id.TAG_LONG_CLICK, false);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean res = false;

				switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						if (v != null) {
							if ((boolean) v.getTag(R.id.TAG_LONG_CLICK)) {
								res = true;
								v.setTag(R.id.TAG_LONG_CLICK, false);
							}
						}
						break;
				}

				return res;
			}
		});
	}

	public static Drawable scaleDrawable(float targetHeight, Drawable srcDrawable) {
		// Keeps the aspect ratio: a 100x50 drawable at height 20 gets bounds 40x20. The same
		// drawable is changed and returned.
		float ratio =  (float)srcDrawable.getIntrinsicWidth() / srcDrawable.getIntrinsicHeight();
		int height = (int)targetHeight;
		int width = (int)(ratio * targetHeight);
		srcDrawable.setBounds(0, 0, width, height);
		return srcDrawable;
	}



	/**
	 * 这里方法用于获取文字竖偏移的值
	 * @param txtSize 字号
	 */
	public static int getTextAscent(final float txtSize){
		// Ascent is negative above the baseline, so abs gives the distance in pixels.
		Paint paint =new Paint();
		paint.setTextSize(txtSize);
		return (int) Math.abs(paint.getFontMetrics().ascent);
	}

	/**
	 * 为窗口开启硬件加速。
	 *
	 * @param window 当前窗口。
	 * @param on     未使用。
	 */
	public static void setFullscreenFlag(Window window, boolean on) {
		if (DeviceUtil.isSdkAtLeast11()) {
			window.setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
	}

	@TargetApi(11)
	public static void setHardwareLayer(View view, boolean enabled) {
		if (DeviceUtil.isSdkAtLeast11()) {
			if (enabled) {
				view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			} else {
				view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}
	}

	/**
	 * 设置ImageView透明度
	 *
	 * @param imageView 要设置的ImageView
	 * @param alpha     透明度（0-255）
	 */
	@SuppressLint("NewApi")
	public static void setImageAlphaCompat(ImageView imageView, int alpha) {
		if (DeviceUtil.isSdkAtLeast16()) {
			imageView.setImageAlpha(alpha);
		} else {
			imageView.setAlpha(alpha);
		}
	}

	/**
	 * 设置状态栏修饰颜色
	 *
	 * @param context   当前context
	 * @param window    当前window
	 * @param resId     颜色id
	 */
	@SuppressLint("NewApi")
	public static void setStatusBarColor(Context context, Window window, int resId) {
		if (context != null) {
			ui.statusbar.StatusBarUtil.applyStatusBarColor(context, window, ContextCompat.getColor(context, resId), 0);
		}
	}

	/**
	 * 设置状态栏修饰颜色
	 *
	 * @param context   当前context
	 * @param window    当前window
	 * @param color 颜色
	 */
	@SuppressLint("NewApi")
	public static void setStatusBarColorValue(Context context, Window window, int color) {
		if (context != null) {
			ui.statusbar.StatusBarUtil.applyStatusBarColor(context, window, color, 0);
		}
	}

	public static final String[] IME_PACKAGE_NAMES = {
		"com.android.inputmethod.latin.LatinIME",
		"com.android.inputmethod.latin/.LatinIME"};

	/**
	 * 获取每列的宽度
	 * @param gridView 列表视图
	 * @param columnCount 列数
	 * @return 列宽
	 */
	public static int getColumnWidth(View gridView, int columnCount) {
		// Screen width minus horizontal padding and a 1dp gap between neighbouring columns, split
		// evenly. E.g. 1080px, 20px padding, 3 columns, 1dp = 3px gives (1080 - 20 - 6) / 3 = 351.
		// columnCount must be above 0.
		int paddingHorizontal = gridView.getPaddingLeft() + gridView.getPaddingRight();
		int separater = ScreenUtil.dpToPx(1f);
		int availableWidth = ScreenUtil.getScreenWidth() - (paddingHorizontal + separater * (columnCount - 1));
		return availableWidth / columnCount;
	}

	/**
	 * 在文本最后添加零宽字符（防止长文本被截断）。
	 */
	public static CharSequence appendZeroWidthSpace(CharSequence text) {
		// At most one trailing zero-width space is added; text already ending in one comes back
		// unchanged. A SpannableString is copied into a builder to keep its spans, a
		// SpannableStringBuilder is appended to in place, and other types become a plain String.
		if (!TextUtils.isEmpty(text) && text.charAt(text.length() - 1) != '\u200B') {
			if (text instanceof SpannableString) {
				SpannableStringBuilder sb = new SpannableStringBuilder(text);
				sb.append('\u200B');
				return sb;

			} else if (text instanceof SpannableStringBuilder) {
				SpannableStringBuilder sb = (SpannableStringBuilder)text;
				sb.append('\u200B');
				return sb;

			} else {
				return text.toString() + '\u200B';
			}
		} else {
			return text;
		}
	}

	/**
	 * 移除文本中的零宽字符。
	 */
	public static CharSequence removeZeroWidthSpace(CharSequence text) {
		// Only one trailing zero-width space is removed, matching what appendZeroWidthSpace adds;
		// any elsewhere in the text stay.
		if (!TextUtils.isEmpty(text) && text.charAt(text.length() - 1) == '\u200B') {
			return text.subSequence(0, text.length() - 1);
		} else {
			return text;
		}
	}

	public static void setPressedBackground(View view) {
		// The current background is wrapped in PressedDrawable; a view without a background is
		// left alone.
		if (view != null) {
			Drawable drawable = view.getBackground();
			if (drawable != null) {
				setBackgroundCompat(view, PressedDrawable.get(drawable));
			}
		}
	}

	public static void setBackgroundCompat(View view, Drawable background) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(background);
		} else {
			view.setBackgroundDrawable(background);
		}
	}


	/**
	 * For screens that turn the base status-bar colouring off (isStatusBarEnabled false): colours
	 * the status bar with the colour value (0 is transparent) and, when titleBar is given, pads it
	 * by the status bar's height so that it stays below the bar.
	 */
	public static void apply(android.app.Activity activity, int color, View titleBar) {
		if (activity == null) {
			return;
		}
		ui.statusbar.StatusBarUtil.applyStatusBarColor(activity, activity.getWindow(), color, 0);
		if (titleBar != null) {
			titleBar.setPadding(titleBar.getPaddingLeft(), ui.statusbar.StatusBarUtil.getStatusBarViewHeight(activity),
					titleBar.getPaddingRight(), titleBar.getPaddingBottom());
		}
	}

	/**
	 * Lets the window draw under a translucent status bar (on), or gives the bar back its own
	 * colour (off). Before KitKat the bar cannot be translucent and nothing changes.
	 */
	public static void setTranslucentStatus(Window window, boolean on) {
		if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}
		if (on) {
			window.addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/** Clears a long click left on a recycled row (see initLongClickTouch), so that its next tap clicks again. */
	public static void resetClickState(View view) {
		view.setTag(R.id.TAG_LONG_CLICK, false);
	}

	/** With on, gives the view the pressed look of setPressedBackground; with off, leaves its background as it is. */
	public static void setClickEffect(View view, boolean on) {
		if (on) {
			setPressedBackground(view);
		}
	}

	/** Lets the view take taps again (a gift row's button after its listener is set). */
	public static void applyClickable(View view) {
		if (view != null) {
			view.setClickable(true);
		}
	}

	/** The at signs that begin a mention in the chat input: the ASCII one and the full-width one. */
	public static final String[] atSymbols = {"@", "\uFF20"};

	/** Sets the view's opacity, 0 (transparent) to 1 (opaque); a null view is left alone. */
	public static void setAlpha(View view, float alpha) {
		if (view != null) {
			view.setAlpha(alpha);
		}
	}

	/**
	 * Sets the window's system UI flags (0 shows the status bar, View.SYSTEM_UI_FLAG_FULLSCREEN (4)
	 * hides it, as the chat's photo browser does); true when a window took them.
	 */
	public static boolean applyStatusBarMode(android.app.Activity activity, int visibility) {
		if (activity == null || activity.getWindow() == null) {
			return false;
		}
		activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
		return true;
	}

	/**
	 * Lets a small view take taps from an area at least 48dp wide and high around it (a
	 * TouchDelegate on its parent, set once the parent is laid out). The parent holds one delegate,
	 * so this suits a single small view in it.
	 */
	public static void expandTouchArea(final View view) {
		if (view == null || !(view.getParent() instanceof View)) {
			return;
		}
		final View parent = (View) view.getParent();
		parent.post(new Runnable() {
			@Override
			public void run() {
				Rect area = new Rect();
				view.getHitRect(area);
				int min = ScreenUtil.dpToPx(48f);
				int padX = Math.max(0, (min - area.width()) / 2);
				int padY = Math.max(0, (min - area.height()) / 2);
				area.inset(-padX, -padY);
				parent.setTouchDelegate(new TouchDelegate(area, view));
			}
		});
	}
}
