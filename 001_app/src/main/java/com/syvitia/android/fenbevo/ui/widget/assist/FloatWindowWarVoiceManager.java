/*
 * Manages one war-voice floating window (a FloatWindowWarVoiceView2) in static state, following
 * the same lifecycle as FloatWindowManager2. createWarVoiceWindow does nothing while
 * FloatWindowManager reports its float window as enabled; otherwise it adds the view once, bound
 * to the given room id. Showing the window makes it visible and resets bgView's background.
 * Removing it detaches the view and clears both the view and its params, so the next create starts
 * fresh.
 */
package com.syvitia.android.fenbevo.ui.widget.assist;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.syvitia.app.framework.util.permission.checker.PermissionChecker;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

/**浮窗管理器,负责创建，移除，显示， 隐藏FloatWindowWarVoiceView2
 */
public final class FloatWindowWarVoiceManager {

    private static FloatWindowWarVoiceView2 floatView;
    /** 小悬浮窗口隐藏 */
    public static boolean isHide = false;

    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;

    public static boolean isVideoMode;

    /**创造一个小悬浮窗口**/
    public static void createWarVoiceWindow(Context context, String roomId) {
        // This window is never created while FloatWindowManager's float window is enabled.
        if (FloatWindowManager.isFloatWindowEnabled()) {
            return;
        }
        Context applicationContext = CoreModuleHolder.getInstance().getAppContext();
        LogUtils.debug("FloatWindowWarVoiceManager","createSmallWindow:");
        windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth  = ScreenUtil.getScreenWidth();
        int screenHeight = ScreenUtil.getScreenHeight();
        // If a view already exists, the new roomId is ignored and the existing view keeps the room
        // it was built with.
        if(floatView == null){
            floatView = new FloatWindowWarVoiceView2(applicationContext,roomId);
            if (layoutParams == null) {
                // Same window type choice as FloatWindowManager2: TYPE_TOAST without overlay
                // permission from N up and on KitKat to pre-N, PermissionChecker's type with
                // permission, and TYPE_PHONE below KitKat.
                layoutParams = new WindowManager.LayoutParams();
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
                // The measured size becomes the window size. In landscape the position uses the
                // measured values directly, which equal the width and height just assigned.
                floatView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
                layoutParams.format = PixelFormat.RGBA_8888;
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                layoutParams.width = floatView.getMeasuredWidth();
                layoutParams.height = floatView.getMeasuredHeight();
                if (applicationContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.x = screenHeight - floatView.getMeasuredWidth();
                    layoutParams.y = screenWidth / 2 - floatView.getMeasuredHeight();
                } else {
                    // Example for portrait at 1080×1920: x = 1080/5*4 = 864 and y = 480.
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
            isVideoMode = isVideo;
            floatView.setVisibility(View.VISIBLE);
            // bgView is package-private so this manager can reset its drawable on every show.
            floatView.bgView.setBackgroundResource(R.drawable.ic_war_xuanfuqiu_di);
        }
    }

    public static boolean isSmallWindowShowing(){
        return floatView != null && floatView.getVisibility() == View.VISIBLE;
    }

    /**移除小窗口*/
    public static void removeSmallWindow(Context context) {
        LogUtils.debug("FloatWindowWarVoiceManager","removeSmallWindow");
        Context applicationContext = CoreModuleHolder.getInstance().getAppContext();
        // If the app context or windowManager is null, the view stays registered and nothing is
        // removed.
        if(floatView != null && applicationContext != null && windowManager!= null) {
            LogUtils.debug("FloatWindowWarVoiceManager","removeSmallWindow:remove:"+windowManager +" "+floatView.toString());
            try {
                // Exceptions from removeView are swallowed, and the fields are cleared regardless.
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
