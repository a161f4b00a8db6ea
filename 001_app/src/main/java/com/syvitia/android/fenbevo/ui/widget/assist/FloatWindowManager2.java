/*
 * Keeps one small floating call window (a FloatWindowSmallView) in static state and attaches it
 * through the WindowManager taken from the app context; the context arguments are not used.
 * createSmallWindow adds the view only while none exists, so repeated calls are harmless. Hide,
 * show and refresh only change visibility or redraw through updateView; refresh reuses the video
 * flag that show last stored. removeSmallWindow detaches the view and clears both the view and its
 * params, so the next create builds everything from scratch.
 */
package com.syvitia.android.fenbevo.ui.widget.assist;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.syvitia.app.framework.util.permission.checker.PermissionChecker;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.util2.ScreenUtil;

/**浮窗管理器,负责创建，移除，显示， 隐藏FloatWindowSmallView
 */
public final class FloatWindowManager2 {

    /**
     * Non-null from a successful create until remove; a hidden view still counts for
     * hasSmallWindow.
     */
    private static FloatWindowSmallView floatView;
    /** 小悬浮窗口隐藏 */
    public static boolean isHide = false;

    private static WindowManager windowManager;
    /**
     * The same object is handed to the view through setParams, so dragging changes x and y in this
     * instance directly.
     */
    private static WindowManager.LayoutParams layoutParams;

    /**
     * Set only by showSmallWindow, so refreshSmallWindow redraws in the mode of the last show
     * call.
     */
    public static boolean isVideoMode;

    /**创造一个小悬浮窗口**/
    public static void createSmallWindow(Context context) {
        Context applicationContext = CoreModuleHolder.getInstance().getAppContext();
        Log.d("FloatWindowManager","createSmallWindow:");
        // Reassigned on every call, even when a view already exists and nothing else happens.
        windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth  = ScreenUtil.getScreenWidth();
        int screenHeight = ScreenUtil.getScreenHeight();
        if(floatView == null){
            floatView = new FloatWindowSmallView(applicationContext);
            // Only null on first use or after removeSmallWindow, and that method also clears
            // floatView, so each new view gets fresh params.
            if (layoutParams == null) {
                Log.d("FloatWindowManager","createSmallWindow2:"+windowManager +" "+floatView.toString());
                layoutParams = new WindowManager.LayoutParams();
                // From Android N, TYPE_PHONE (TYPE_APPLICATION_OVERLAY from O) is used only with
                // overlay permission and TYPE_TOAST otherwise. From KitKat up to N it is always
                // TYPE_TOAST, and older versions use
                // TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    PermissionChecker.getInstance();
                    if (!PermissionChecker.hasOverlayPermission(applicationContext)) {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                    } else {
                        layoutParams.type = PermissionChecker.getWindowType(applicationContext);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                // Measuring with UNSPECIFIED gives the content's natural size, which then becomes
                // the window size.
                floatView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
                layoutParams.format = PixelFormat.RGBA_8888;
                // NOT_TOUCH_MODAL lets touches outside the small window reach the windows behind
                // it, and NOT_FOCUSABLE keeps key focus away from the overlay.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                layoutParams.width = floatView.getMeasuredWidth();
                layoutParams.height = floatView.getMeasuredHeight();
                // Example with screenWidth 1080, screenHeight 1920 and a 200×200 view: landscape
                // gives x 1720 and y 340, while portrait gives x = 1080/5*4 = 864 (integer
                // division first) and y 480.
                if (applicationContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.x = screenHeight - layoutParams.width;
                    layoutParams.y = screenWidth / 2 - layoutParams.height;
                } else {
                    layoutParams.x = screenWidth / 5 * 4;
                    layoutParams.y = screenHeight / 4;
                }
            }
            floatView.setParams(layoutParams);
            windowManager.addView(floatView, layoutParams);
        }
    }

    /**隐藏小窗口*/
    public static void hideSmallWindow() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    public static void showSmallWindow(boolean isVideo) {
        if(floatView != null){
            // Stored before the update so later refreshSmallWindow calls use the same mode.
            isVideoMode = isVideo;
            floatView.setVisibility(View.VISIBLE);
            floatView.updateView(isVideo);
        }
    }

    public static void refreshSmallWindow() {
        if(floatView != null){
            floatView.updateView(isVideoMode);
        }
    }

    public static boolean isSmallWindowShowing(){
        return floatView != null && floatView.getVisibility() == View.VISIBLE;
    }

    /**移除小窗口*/
    public static void removeSmallWindow(Context context) {
        Log.d("FloatWindowManager","removeSmallWindow");
        Context applicationContext = CoreModuleHolder.getInstance().getAppContext();
        // If the app context or windowManager is null, nothing is cleared and floatView stays set.
        if(floatView != null && applicationContext != null && windowManager!= null) {
            Log.d("FloatWindowManager","removeSmallWindow:remove:"+windowManager +" "+floatView.toString());
            // Any exception from removeView is swallowed, and the fields are cleared anyway, so
            // state resets even when the view was not attached.
            try {
                windowManager.removeView(floatView);
            }catch (Exception e){

            }
            floatView = null;
            layoutParams = null;
        }
    }

    public static boolean hasSmallWindow(){
        return floatView != null;
    }
}
