/*
 * Static holder for one ChatVideoFloatView overlay added to the system window manager.
 * createSmallWindow builds it once with the application context and reuses layoutParams while they
 * exist. showSmallWindow and hideSmallWindow toggle visibility. refreshSmallWindow repeats the
 * last isInit value, which showSmallWindow keeps in isInteractive. removeSmallWindow detaches the
 * view and clears both the view and layoutParams, so the next create measures and places it again.
 */
package app.assist.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.syvitia.app.framework.util.permission.checker.PermissionChecker;
import app.resources.strings.CoreProvider;
import app.util.DisplayUtils;

/**
 * 悬浮窗管理器工具类
 */
public class FloatWindowManager2 {

    public static ChatVideoFloatView smallWindow;

    public static WindowManager.LayoutParams layoutParams;

    public static WindowManager windowManager;

    /**
     * While true, createSmallWindow returns before adding a view; nothing in this class sets it.
     */
    public static boolean isHide;

    public static boolean isInteractive;

    public static boolean isSmallWindowShowing() {
        return smallWindow != null && smallWindow.getVisibility() == View.VISIBLE;
    }

    public static boolean hasSmallWindow() {
        return smallWindow != null;
    }

    public static void showSmallWindow(boolean isInit) {
        // Does nothing until createSmallWindow has made a view.
        if (smallWindow != null) {
            isInteractive = isInit;
            smallWindow.setVisibility(View.VISIBLE);
            smallWindow.refreshView(isInit);
        }
    }

    public static void hideSmallWindow() {
        if (smallWindow != null) {
            smallWindow.setVisibility(View.GONE);
        }
    }


    public static void refreshSmallWindow() {
        if (smallWindow != null) {
            smallWindow.refreshView(isInteractive);
        }
    }


    public static void createSmallWindow(Context context) {
        // The context argument is not used; the application context serves for the window service
        // and the view.
        Context mContext = CoreProvider.getInstance().getAppContext();
        Log.d("FloatWindowManager", "createSmallWindow:");
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        if (isHide) {
            return;
        }
        if (smallWindow == null) {
            smallWindow = new ChatVideoFloatView(mContext);
            if (layoutParams == null) {
                Log.d("FloatWindowManager", "createSmallWindow2:" + windowManager + " " + smallWindow.toString());
                layoutParams = new WindowManager.LayoutParams();
                layoutParams.type = PermissionChecker.getWindowType(mContext);
                // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the view's own
                // content size, which becomes the window size.
                smallWindow.measure(0, 0);
                layoutParams.format = PixelFormat.RGBA_8888;
                // Touches outside the overlay go to the windows behind it, and it never takes key
                // focus.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.gravity = Gravity.TOP | Gravity.START;
                layoutParams.width = smallWindow.getMeasuredWidth();
                layoutParams.height = smallWindow.getMeasuredHeight();
                //窗口初始位置
                if (mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.x = screenHeight - layoutParams.width;
                    layoutParams.y = screenWidth/2 - layoutParams.height;
                } else {
                    layoutParams.x = (screenWidth / 5) * 4;
                    layoutParams.y = screenHeight / 4;
                }
            }
            smallWindow.setParams(layoutParams);
            windowManager.addView(smallWindow, layoutParams);
        }
    }


    /**
     * 将小悬浮窗从屏幕上移除。
     */
    public static void removeSmallWindow(Context context) {
        Log.d("FloatWindowManager", "removeSmallWindow");
        Context mContext = CoreProvider.getInstance().getAppContext();
        if (smallWindow != null && mContext != null && windowManager != null) {
            Log.d("FloatWindowManager", "removeSmallWindow:remove:" + windowManager + " " + smallWindow.toString());
            // A failed removeView is ignored, and the references are cleared either way.
            try {
                windowManager.removeView(smallWindow);
            } catch (Exception e) {

            }
            smallWindow = null;
            layoutParams = null;
        }
    }

}
