/*
 * Keeps a single floating video view as a system overlay window. The view, its layout params and
 * the window manager are all held in static fields that every caller shares. createWindow builds
 * and adds the view once, and later calls add nothing until removeWindow removes it and clears
 * those fields. While the window exists, setRoomModel and setViewStatus copy the room's rtmp value
 * into the view and ask it to refresh or change its player state. The remaining static methods
 * report or change whether the window is visible.
 */
package com.syvitia.app.live.ui.live;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.syvitia.app.framework.util.permission.checker.PermissionChecker;
import com.syvitia.im.core.eventbus.model.LoginEvent;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FloatWindowVoiceManager {
    private static WindowManager windowManager;
    /**
     * Set to true by showWindow; nothing in this class sets it back to false.
     */
    public static boolean windowVisible;

    private static FloatWindowVideoView floatView;

    private static LayoutParams windowParams;
    public static boolean isHide = false;

    /**
     * When a window already exists, this only looks up the window manager and screen size and adds
     * no second view.
     */
    public static void createWindow(Context context) {
        Context applicationContext = AppUtil.getAppContext(context);
        LogUtils.debug("FloatWindowWarVoiceManager", "createSmallWindow:");
        windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);

        int screenWidth = ScreenUtil.getScreenWidth();
        int screenHeight = ScreenUtil.getScreenHeight();
        // The view and its params are created and cleared together, so params are normally null
        // here and are rebuilt for each new window.
        if (floatView == null) {
            floatView = new FloatWindowVideoView(applicationContext);
            if (windowParams == null) {
                LogUtils.debug("FloatWindowWarVoiceManager", "createSmallWindow2:" + windowManager + " " + floatView.toString());
                windowParams = new LayoutParams();
                // From API 26 the application overlay type is used. On API 24 and 25 the phone
                // type is used only when overlay permission has been granted, otherwise the toast
                // type. API 19 to 23 always use the toast type, and older versions use the phone
                // type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    windowParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    PermissionChecker.getInstance();
                    // Without overlay permission fall back to a toast window
                    if (!PermissionChecker.hasOverlayPermission(applicationContext)) {
                        windowParams.type = LayoutParams.TYPE_TOAST;
                    } else {
                        windowParams.type = LayoutParams.TYPE_PHONE;
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    windowParams.type = LayoutParams.TYPE_TOAST;
                } else {
                    windowParams.type = LayoutParams.TYPE_PHONE;
                }
                windowParams.format = PixelFormat.RGBA_8888;
                // The window never takes key focus, and touches outside its bounds go to the
                // windows behind it instead of being consumed here.
                windowParams.flags = LayoutParams.FLAG_HARDWARE_ACCELERATED |
                        LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
                windowParams.gravity = Gravity.LEFT | Gravity.TOP;
                windowParams.width = FloatWindowVideoView.collapsedWidth;
                windowParams.height = FloatWindowVideoView.collapsedHeight;
                // Division happens before multiplication. On a 1080 by 1920 screen, x is 1080 / 5
                // * 4 = 864 and y is 1920 / 4 = 480, which puts the window near the right edge and
                // a quarter of the way down.
                windowParams.x = screenWidth / 5 * 4;
                windowParams.y = screenHeight / 4;
                // Outside portrait, x is derived from screenHeight and y from screenWidth, each
                // offset by the collapsed size of the view.
                if(applicationContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    windowParams.x = screenHeight - FloatWindowVideoView.collapsedWidth;
                    windowParams.y = screenWidth / 2 - FloatWindowVideoView.collapsedHeight;
                }
            }
            floatView.setParams(windowParams);
            try {
                windowManager.addView(floatView, windowParams);
            } catch (RuntimeException e) {
                floatView = null;
                windowParams = null;
                throw e;
            }
        }
    }

    /**
     * The given context is unregistered from the default EventBus first, even when no window
     * exists. Cleanup errors are swallowed and the static fields are cleared anyway, so hasWindow
     * returns false afterwards. If the app context or window manager is null, the state is left as
     * it is.
     */
    public static void removeWindow(Context context) {
        EventBus.getDefault().unregister(context);
        LogUtils.debug("FloatWindowWarVoiceManager", "removeSmallWindow");
        Context applicationContext = AppUtil.getAppContext(context);
        if (floatView != null && applicationContext != null && windowManager != null) {
            LogUtils.debug("FloatWindowWarVoiceManager", "removeSmallWindow:remove:" + windowManager + " " + floatView.toString());
            try {
                floatView.clearCache();
                floatView.releaseResources();
                windowManager.removeView(floatView);
            } catch (Exception e) {
            }
            floatView = null;
            windowParams = null;
        }
    }

    /**
     * Expects a window created by createWindow, because floatView is used without a null check. A
     * null roomModel keeps the view's previous rtmp value for the refresh.
     */
    public static void setRoomModel(LiveRoomModel roomModel, int streamType) {

        FloatWindowVideoView floatWindowVideoView = floatView;
        floatWindowVideoView.mLiveRoomModel = roomModel;
        if (floatWindowVideoView.mLiveRoomModel != null) {
            floatWindowVideoView.rtmp = floatWindowVideoView.mLiveRoomModel.rtmp;

        }

        floatWindowVideoView.refreshPlayer();
    }

    public static boolean hasWindow() {
        return floatView != null;
    }

    /**
     * Reports the view's agoraJoined flag, or false when no window exists.
     */
    public static boolean isExpanded() {
        return floatView != null ? floatView.agoraJoined : false;
    }

    /**
     * Does nothing when no window exists.
     */
    public static void showWindow(boolean toRight) {
        if (floatView != null) {
            windowVisible = true;
            floatView.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isWindowShowing() {
        return floatView != null && floatView.getVisibility() == View.VISIBLE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(final LoginEvent event) {
        switch (event) {
        case KICK_OUT:
            break;
        }
    }

    /**
     * Acts only when a window with a room model exists. A value of 0 reloads rtmp and refreshes
     * the player. A value of 1 sets view status 1. A value of 2 sets status 1, releases the player
     * resources, then reloads and refreshes as 0 does. Any other value is ignored.
     */
    public static void setViewStatus(int i) {
        if (floatView != null) {
            FloatWindowVideoView floatWindowVideoView = floatView;
            if (floatWindowVideoView.mLiveRoomModel != null) {
                if (i == 0) {
                    if (floatWindowVideoView.mLiveRoomModel != null) {
                        floatWindowVideoView.rtmp = floatWindowVideoView.mLiveRoomModel.rtmp;

                    }

                    floatWindowVideoView.refreshPlayer();
                } else if (i == 1) {
                    floatWindowVideoView.setViewStatue(1);
                } else if (i == 2) {
                    floatWindowVideoView.setViewStatue(1);
                    floatWindowVideoView.releaseResources();
                    if (floatWindowVideoView.mLiveRoomModel != null) {
                        floatWindowVideoView.rtmp = floatWindowVideoView.mLiveRoomModel.rtmp;

                    }

                    floatWindowVideoView.refreshPlayer();
                }
            }
        }
    }

}
