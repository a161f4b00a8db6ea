/*
 * Static helpers for text, drawables, the status bar, window flags and view setup, several of
 * which choose an API path by SDK level. Each method acts only on its arguments; the class keeps
 * no state besides the inputMethodPackages constant.
 */
package app.ui.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syvitia.widget.PressedDrawable;

import android.support.v4.content.ContextCompat;
import app.res.strings.ViewIds;
import ui.statusbar.StatusBarUtil;
import app.util.DeviceUtils;
import app.util.DisplayUtils;

public class ViewUtils {
    public static CharSequence appendZeroWidthSpace(CharSequence source){
        // Only non-empty input not already ending in U+200B gets one appended; any other input
        // returns an empty string. A SpannableString is copied into a builder to keep its spans, a
        // SpannableStringBuilder is changed in place and returned, and other types become a plain
        // String.
        if(!TextUtils.isEmpty(source) && source.charAt(source.length()-1)!='\u200B') {
            if(source instanceof SpannableString){
                SpannableStringBuilder builder = new SpannableStringBuilder(source);
                builder.append('\u200B');
                return builder;
            }else if(source instanceof SpannableStringBuilder){
                ((SpannableStringBuilder)source).append('\u200B');
                return source;
            }
            return source.toString()+'\u200B';
        }
        return "";
    }

    public static CharSequence removeZeroWidthSpace(CharSequence source){
        // Strips a single trailing U+200B; null or empty input is returned unchanged.
        if(!TextUtils.isEmpty(source)) {
            int idx = source.length() - 1;
            if (source.charAt(idx) == '\u200B') {
                return source.subSequence(0, idx);
            }
        }
        return source;
    }

    public static Drawable scaleDrawableToHeight(float height, Drawable d){
        // Keeps the aspect ratio, truncating toward zero: a 100x50 drawable at height 30 gets
        // bounds 60x30. The drawable passed in is changed and returned.
        d.setBounds(0, 0, (int)((float)d.getIntrinsicWidth()/d.getIntrinsicHeight()*height), (int)height);
        return d;
    }

    public static int calcItemWidth(View view, int numColumns){
        // Screen width minus horizontal padding and a 1dp gap between each pair of columns, split
        // with integer division. E.g. 1080px screen, 20px padding per side, 3 columns, 1dp = 3px:
        // (1080 - (40 + 6)) / 3 = 344.
        return (DisplayUtils.getScreenWidth()- (view.getPaddingLeft()+view.getPaddingRight()+(DisplayUtils.dpToPx((float)1)*(numColumns-1))))/numColumns;
    }

    public static void setBackgroundCompat(View view, Drawable d){
        // setBackground exists from API 16; older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            view.setBackground(d);
        } else{
            view.setBackgroundDrawable(d);
        }
    }

    @SuppressLint("NewApi")
    public static void setStatusBarColor(Context context, Window window, int color){
        if(context == null) return;
        StatusBarUtil.applyStatusBarColor(context, window, color, 0);
    }

    @SuppressLint("NewApi")
    public static void setStatusBarColorRes(Context context, Window window, int colorId) {
        if(context == null) return;
        // ContextCompat.getColor resolves the resource on releases both before and after API 23.
        StatusBarUtil.applyStatusBarColor(context, window, ContextCompat.getColor(context, colorId), 0);
    }

    public static int fontAscentPx(float textSizePx) {
        // A fresh Paint uses the default typeface, so the result depends only on the text size.
        final Paint p = new Paint();
        p.setTextSize(textSizePx);
        final Paint.FontMetrics fm = p.getFontMetrics();
        // ascent is a negative value measuring off a baseline of 0.
        return (int) Math.abs(fm.ascent);
    }

    @SuppressLint("NewApi")
    public static void setViewAlpha(ImageView v, int alpha){
        // setImageAlpha exists from API 16; both calls take an alpha from 0 to 255.
        if(DeviceUtils.isSdkAtLeast16()) {
            v.setImageAlpha(alpha);
        }else{
            v.setAlpha(alpha);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setHardwareLayer(View v, boolean enabled){
        // Layer types exist from API 11; below that nothing changes. Disabling selects a software
        // layer, not LAYER_TYPE_NONE.
        if(DeviceUtils.isSdkAtLeast11()){
            if(enabled){
                v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }else{
                v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }

    public static final String[] inputMethodPackages = new String[]{
            "com.android.inputmethod.latin.LatinIME",
            "com.android.inputmethod.latin/.LatinIME",
            "com.google.android.inputmethod.pinyin",
    };

    public static void showStatusBar(Activity activity) {
        if(activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clears FLAG_FULLSCREEN through the attributes, then FLAG_LAYOUT_NO_LIMITS, so the status
        // bar shows and content is laid out clear of it.
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public static void setWindowFlag(Window window, boolean hwAccelerated){
        if(DeviceUtils.isSdkAtLeast11()){
            if(hwAccelerated) {
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }else{
                // With mask FLAG_HARDWARE_ACCELERATED and value 0, setFlags clears just that flag.
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setupLongClickGuard(View view){
        // The tag gets a Boolean value before any touch reaches the new listener.
        view.setTag(ViewIds.TAG_LONG_CLICK, false);
        view.setOnTouchListener(new LongClickResetListener());
    }

    public static void applyPressedBackground(View view){
        if(view == null) return;
        Drawable background = view.getBackground();
        // A view with no background is left as is; otherwise its background is replaced by what
        // PressedDrawable.get returns for it.
        if(background != null){
            setBackgroundCompat(view, PressedDrawable.get(background));
        }
    }
}
