/*
 * Keeps one war voice floating window in static fields shared across the app. createSmallWindow
 * builds, sizes and adds it, and showSmallWindow and hideSmallWindow toggle its visibility without
 * detaching it. removeSmallWindow detaches it and clears the references so the next create starts
 * over. The same LayoutParams object is given to the view, which moves the window by editing it.
 */
package app.assist.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.resources.strings.CoreProvider;
import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.app.framework.util.permission.checker.PermissionChecker;

/**
 * 悬浮窗口管理器，管理悬浮窗口成员变量
 */
public class WarVoiceFloatManager {
    /**
     * When true, createSmallWindow returns before creating anything.
     */
    public static boolean isHide;
    /**
     * 小悬浮窗View的实例
     */
    public static WarVoiceFloatView smallWindow;
    /**
     * 小悬浮窗View的参数
     */
    public static WindowManager.LayoutParams layoutParams;
    /**
     * 用于控制在屏幕上添加或移除悬浮窗
     */
    public static WindowManager windowManager;

    /**
     * Last mode passed to showSmallWindow, forwarded to the view to pick its background.
     */
    public static boolean voiceMode;

    /**
     * 隐藏悬浮窗，不会移除
     */
    public static void hideSmallWindow() {
        if (smallWindow != null) {
            // GONE keeps the window attached, so hasSmallWindow stays true while
            // isSmallWindowShowing turns false.
            smallWindow.setVisibility(FrameLayout.GONE);
        }
    }

    /**
     * 悬浮窗是否存在且正在显示
     */
    public static boolean isSmallWindowShowing() {
        return smallWindow != null && smallWindow.getVisibility() == View.VISIBLE;
    }

    public static boolean hasSmallWindow() {
        return smallWindow != null;
    }

    public static void removeSmallWindow(Context context) {
        LogUtils.debug("FloatWindowWarVoiceManager", "removeSmallWindow");
        Context activity = CoreProvider.getInstance().getCurrentContext();
        // Removal needs a window, a current context and a window manager. Otherwise the references
        // are kept.
        if (smallWindow != null && activity != null) {
            if (windowManager != null) {
                LogUtils.debug("FloatWindowWarVoiceManager", "removeSmallWindow:remove:" + windowManager + " " + smallWindow.toString());
                try {
                    // Errors from removeView are ignored so the references below are still
                    // cleared.
                    windowManager.removeView(smallWindow);
                } catch (Exception e) {
                }
                smallWindow = null;
                layoutParams = null;
            }
        }
    }

    public static void showSmallWindow(boolean video) {
        if (smallWindow != null) {
            voiceMode = video;
            smallWindow.setVisibility(FrameLayout.VISIBLE);
            smallWindow.refreshView(voiceMode);
        }
    }

    /**
     * 创建一个小悬浮窗。
     */
    public static void createSmallWindow(Context context, String warId) {
        if (FloatWindowManager.canShowFloat()) return;
        Context activity = CoreProvider.getInstance().getCurrentContext();
        LogUtils.debug("FloatWindowWarVoiceManager", "createSmallWindow:");
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        if(isHide) return;
        // At most one window exists, so a call while one is attached adds nothing.
        if (smallWindow == null) {
            smallWindow = new WarVoiceFloatView(activity, warId);
            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                layoutParams.type = PermissionChecker.getWindowType(activity);
                // Unspecified measuring gives the view's natural size, which is used for the
                // window size and the start position.
                smallWindow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                layoutParams.format = PixelFormat.RGBA_8888;
                // Touches outside the window pass to windows behind it, and the window never takes
                // key focus.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                // TOP and START make x and y offsets from the top-left corner, matching how the
                // view drags itself.
                layoutParams.gravity = Gravity.TOP | Gravity.START;
                layoutParams.width = smallWindow.getMeasuredWidth();
                layoutParams.height = smallWindow.getMeasuredHeight();
                if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    // Outside portrait, screen height 1920, screen width 1080 and a 200 by 200
                    // view give x 1720 and y 340.
                    layoutParams.x = screenHeight - smallWindow.getMeasuredWidth();
                    layoutParams.y = screenWidth / 2 - smallWindow.getMeasuredHeight();
                } else {
                    // In portrait, width 1080 and height 1920 give x 864, since 1080 / 5 becomes
                    // 216 before multiplying, and y 480.
                    layoutParams.x = screenWidth / 5 * 4;
                    layoutParams.y = screenHeight / 4;
                }
            }
            smallWindow.setParams(layoutParams);
            windowManager.addView(smallWindow, layoutParams);
        }

    }

}
