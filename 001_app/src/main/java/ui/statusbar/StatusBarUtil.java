package ui.statusbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, icon tone and height for the app's screens and dialogs.
 */
public class StatusBarUtil {

    /**
     * Colours the status bar. alpha (0-255) darkens the colour with that much black; 0 keeps it.
     * From API 23 the icons turn dark on a light colour and light on a dark one.
     */
    public static void applyStatusBarColor(Context context, Window window, int color, int alpha) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int shown = darken(color, alpha);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(shown);
        applyDarkIcons(window, isLightColor(shown));
    }

    /**
     * For screens that draw under the status bar themselves: the bar becomes transparent and the
     * content is laid out behind it.
     */
    public static void setupWindow(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark status bar icons when light is true (API 23 and later; older versions have only light
     * icons).
     */
    public static void applyDarkIcons(Window window, boolean light) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * A colour is light when its perceived brightness (ITU-R BT.601 weights) is above half.
     */
    public static boolean isLightColor(int color) {
        double luma = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luma > 127.5;
    }

    /** Height of the system status bar in pixels, 0 when the platform reports none. */
    public static int getSystemStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Height that a view drawn under the status bar has to leave free: the bar's height from API
     * 19, where content can reach under it, else 0.
     */
    public static int getStatusBarViewHeight(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getSystemStatusBarHeight(context) : 0;
    }

    /** Fades a status bar background view: 0 is clear, 1 opaque. */
    public static void setBackgroundAlpha(View view, float percent) {
        if (view == null || view.getBackground() == null) {
            return;
        }
        float clamped = Math.max(0f, Math.min(1f, percent));
        view.getBackground().mutate().setAlpha((int) (clamped * 255));
    }

    static int darken(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        float keep = 1 - Math.min(alpha, 255) / 255f;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f), (int) (Color.blue(color) * keep + 0.5f));
    }
}
