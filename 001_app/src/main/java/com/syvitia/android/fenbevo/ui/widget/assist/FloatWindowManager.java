/*
 * Keeps at most one instance of each of seven floating overlay windows in static fields, each
 * paired with the WindowManager.LayoutParams used to add it. Each create method first checks
 * isFloatWindowEnabled. It then builds the view and its params only when that slot is empty, and
 * adds them through the WindowManager taken from the application context. A repeat call while the
 * window exists does nothing, except for the small window, which only changes its icon. Each
 * remove method detaches its view, ignoring errors, and clears both the view and its params so the
 * next create starts fresh. The shared windowManager field is set only by create methods, so
 * remove methods do nothing until a create has run.
 */
package com.syvitia.android.fenbevo.ui.widget.assist;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Process;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.im.core.model.GroupVoipInfo;
import com.syvitia.app.framework.util.permission.checker.PermissionChecker;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.util.List;

public final class FloatWindowManager {
    /**
     * The small window's stored position, where -1 for both coordinates means no position has been
     * stored yet. removeSmallWindow clears the params but not these coordinates, so the next
     * createSmallWindow places the window at the same stored position.
     */
    public static int smallWindowX = -1;
    public static int smallWindowY = -1;
    /**
     * Type from the latest createSmallWindow call that passed the enabled check. It is updated
     * even when the small window already exists.
     */
    public static int mType;
    private static WindowManager windowManager;

    private static FloatWindowWarVoiceView smallWindow;
    private static AssistBigFloatView bigWindow;
    private static FloatAssistWarVideoView warVideoDialogWindow;
    private static FloatWindowAssistWarVideoListView warVideoListWindow;
    private static AssistVideoListFloatView goLiveGameListWindow;
    private static FloatOneChangeDialogView oneChangeWindow;
    private static FloatAssistGoLiveSettingView goLiveSettingWindow;

    private static LayoutParams smallWindowParams;
    private static LayoutParams bigWindowParams;
    private static LayoutParams warVideoDialogParams;
    private static LayoutParams warVideoListParams;
    private static LayoutParams goLiveGameListParams;
    private static LayoutParams oneChangeParams;
    private static LayoutParams goLiveSettingParams;

    /**
     * Adds the small window when there is none. Otherwise it only sets the icon for the new type,
     * leaving the existing window's position and size as they are.
     */
    public static void createSmallWindow(final int type) {
        if (isFloatWindowEnabled()) {
            Context context = CoreModuleHolder.getInstance().getAppContext();
            Log.d("FloatWindowManager", "createSmallWindow:type:" + type);
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            ScreenUtil.getScreenWidth();
            int screenHeight = ScreenUtil.getScreenHeight();
            mType = type;
            if (smallWindow == null) {
                smallWindow = new FloatWindowWarVoiceView(context, mType);
                if (smallWindowParams == null) {
                    smallWindowParams = new LayoutParams();
                    // API 19 through 24 use TYPE_TOAST; API 26 and up use TYPE_APPLICATION_OVERLAY
                    // and other versions TYPE_PHONE, both of which require the overlay permission.
                    // Every create method makes the same choice.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)) {
                        smallWindowParams.type = LayoutParams.TYPE_TOAST;
                    } else {
                        smallWindowParams.type = PermissionChecker.getWindowType(context);
                    }
                    smallWindowParams.format = PixelFormat.RGBA_8888;
                    // FLAG_NOT_FOCUSABLE keeps key input with the app underneath, and
                    // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows
                    // behind it. Among the seven windows, only the small window is made
                    // non-focusable.
                    smallWindowParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                            | LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    smallWindowParams.gravity = Gravity.START | Gravity.TOP;
                    // The size comes from the view's collapsed dimensions, which can only be read
                    // after the constructor above has run.
                    smallWindowParams.width = smallWindow.collapsedWidth;
                    smallWindowParams.height = smallWindow.collapsedHeight;
                    // This applies only when no position is stored: the window goes to the left
                    // edge, a quarter of the way down. For example, a 1920-pixel screen height
                    // gives y = 480.
                    if (smallWindowX == -1 && smallWindowY == -1) {
                        smallWindowY = screenHeight / 4;
                        smallWindowX = 0;
                    }
                    smallWindowParams.x = smallWindowX;
                    smallWindowParams.y = smallWindowY;
                }
                // The view is given the same params instance that the window manager receives in
                // addView on the next line.
                smallWindow.setParams(smallWindowParams);
                windowManager.addView(smallWindow, smallWindowParams);
            } else {
                smallWindow.setSamllViewIcon(type);
            }
        }
    }

    /**
     * The type and arg reach only the view's constructor, so a call while the big window exists
     * ignores them.
     */
    public static void createBigWindow(int type, int arg) {

        if (isFloatWindowEnabled()) {
            Context context = CoreModuleHolder.getInstance().getAppContext();
            Log.d("FloatWindowManager", "createBigWindow:");
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = ScreenUtil.getScreenWidth();
            int screenHeight = ScreenUtil.getScreenHeight();
            if (bigWindow == null) {
                bigWindow = new AssistBigFloatView(context, type, arg);
                if (bigWindowParams == null) {
                    bigWindowParams = new LayoutParams();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)) {
                        bigWindowParams.type = LayoutParams.TYPE_TOAST;
                    } else {
                        bigWindowParams.type = PermissionChecker.getWindowType(context);
                    }
                    bigWindowParams.format = PixelFormat.RGBA_8888;
                    // Without FLAG_NOT_FOCUSABLE this window, like the other dialog-style windows,
                    // can take focus and key input. Touches outside it still pass to the windows
                    // behind.
                    bigWindowParams.flags =  LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    bigWindowParams.gravity = Gravity.START | Gravity.TOP;
                    bigWindowParams.width = AssistBigFloatView.floatWidth;
                    bigWindowParams.height = AssistBigFloatView.floatHeight;
                    // Centers the window by splitting the leftover space evenly. For example, a
                    // 1080-pixel screen and an 800-pixel view give x = (1080 - 800) / 2 = 140.
                    bigWindowParams.x = (screenWidth - AssistBigFloatView.floatWidth) / 2;
                    bigWindowParams.y = (screenHeight - AssistBigFloatView.floatHeight) / 2;
                }
                bigWindow.setParams(bigWindowParams);
                windowManager.addView(bigWindow, bigWindowParams);
            }
        }
    }

    /**
     * This method and createWarVideoDialogWindowAfterLive share the warVideoDialogWindow slot.
     * Whichever runs first decides which constructor and data are used, until
     * removeWarVideoDialogWindow clears the slot.
     */
    public static void createWarVideoDialogWindow(FloatListBean bean, int type) {
        if (isFloatWindowEnabled()) {
            Context context = CoreModuleHolder.getInstance().getAppContext();
            Log.d("FloatWindowManager", "createWarVideoDialogWindow:");
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = ScreenUtil.getScreenWidth();
            int screenHeight = ScreenUtil.getScreenHeight();
            if (warVideoDialogWindow == null) {
                warVideoDialogWindow = new FloatAssistWarVideoView(context, bean, type);
                if (warVideoDialogParams == null) {
                    warVideoDialogParams = new LayoutParams();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)) {
                        warVideoDialogParams.type = LayoutParams.TYPE_TOAST;
                    } else {
                        warVideoDialogParams.type = PermissionChecker.getWindowType(context);
                    }
                    warVideoDialogParams.format = PixelFormat.RGBA_8888;
                    warVideoDialogParams.flags =  LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    warVideoDialogParams.gravity = Gravity.START | Gravity.TOP;
                    warVideoDialogParams.width = FloatAssistWarVideoView.floatWidth;
                    warVideoDialogParams.height = FloatAssistWarVideoView.floatHeight;
                    warVideoDialogParams.x = (screenWidth - FloatAssistWarVideoView.floatWidth) / 2;
                    warVideoDialogParams.y = (screenHeight - FloatAssistWarVideoView.floatHeight) / 2;
                }
                warVideoDialogWindow.setParams(warVideoDialogParams);
                windowManager.addView(warVideoDialogWindow, warVideoDialogParams);
            }
        }
    }

    public static void createWarVideoDialogWindowAfterLive(int type) {
        if (isFloatWindowEnabled()) {
            Context context = CoreModuleHolder.getInstance().getAppContext();
            // The voice floating window is closed before the null check, so it is closed even when
            // the war video dialog already exists.
            if (FloatWindowVoiceManager.isWindowShowing()) {
                FloatWindowVoiceManager.removeWindow(context);
            }
            Log.d("FloatWindowManager", "createWarVideoDialogWindow:");
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = ScreenUtil.getScreenWidth();
            int screenHeight = ScreenUtil.getScreenHeight();
            if (warVideoDialogWindow == null) {
                // This constructor takes only a type, with no bean. Position and size follow the
                // same centering as the other variant.
                warVideoDialogWindow = new FloatAssistWarVideoView(context, type);
                if (warVideoDialogParams == null) {
                    warVideoDialogParams = new LayoutParams();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)) {
                        warVideoDialogParams.type = LayoutParams.TYPE_TOAST;
                    } else {
                        warVideoDialogParams.type = PermissionChecker.getWindowType(context);
                    }
                    warVideoDialogParams.format = PixelFormat.RGBA_8888;
                    warVideoDialogParams.flags =  LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    warVideoDialogParams.gravity = Gravity.START | Gravity.TOP;
                    warVideoDialogParams.width = FloatAssistWarVideoView.floatWidth;
                    warVideoDialogParams.height = FloatAssistWarVideoView.floatHeight;
                    warVideoDialogParams.x = (screenWidth - FloatAssistWarVideoView.floatWidth) / 2;
                    warVideoDialogParams.y = (screenHeight - FloatAssistWarVideoView.floatHeight) / 2;
                }
                warVideoDialogWindow.setParams(warVideoDialogParams);
                windowManager.addView(warVideoDialogWindow, warVideoDialogParams);
            }
        }
    }

    /**
     * The list and bean reach only the constructor. A call with new data while the window exists
     * is ignored, so the caller must remove the window first to show new data.
     */
    public static void createWarVideoListWindow(int type, List<GroupVoipInfo> list, FloatListBean bean) {
        if (isFloatWindowEnabled()) {
            Context context = CoreModuleHolder.getInstance().getAppContext();
            Log.d("FloatWindowManager", "createWarVideoListWindow:");
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = ScreenUtil.getScreenWidth();
            int screenHeight = ScreenUtil.getScreenHeight();
            if (warVideoListWindow == null) {
                warVideoListWindow = new FloatWindowAssistWarVideoListView(context, type, list, bean);
                if (warVideoListParams == null) {
                    warVideoListParams = new LayoutParams();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)) {
                        warVideoListParams.type = LayoutParams.TYPE_TOAST;
                    } else {
                        warVideoListParams.type = PermissionChecker.getWindowType(context);
                    }
                    warVideoListParams.format = PixelFormat.RGBA_8888;
                    warVideoListParams.flags =  LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    warVideoListParams.gravity = Gravity.START | Gravity.TOP;
                    warVideoListParams.width = FloatWindowAssistWarVideoListView.floatWidth;
                    warVideoListParams.height = FloatWindowAssistWarVideoListView.floatHeight;
                    warVideoListParams.x = (screenWidth - FloatWindowAssistWarVideoListView.floatWidth) / 2;
                    warVideoListParams.y = (screenHeight - FloatWindowAssistWarVideoListView.floatHeight) / 2;
                }
                warVideoListWindow.setParams(warVideoListParams);
                windowManager.addView(warVideoListWindow, warVideoListParams);
            }
        }
    }

    public static void createGoLiveGameListWindow(List<SelectGameBean> list, FloatListBean bean, String roomId) {
        if (isFloatWindowEnabled()) {
            Context context = CoreModuleHolder.getInstance().getAppContext();
            Log.d("FloatWindowManager", "createGoLiveGameListWindow:");
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = ScreenUtil.getScreenWidth();
            int screenHeight = ScreenUtil.getScreenHeight();
            if (goLiveGameListWindow == null) {
                // The game list, bean and room id are used only at construction, as with the other
                // create methods.
                goLiveGameListWindow = new AssistVideoListFloatView(context, list, bean, roomId);
                if (goLiveGameListParams == null) {
                    goLiveGameListParams = new LayoutParams();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)) {
                        goLiveGameListParams.type = LayoutParams.TYPE_TOAST;
                    } else {
                        goLiveGameListParams.type = PermissionChecker.getWindowType(context);
                    }
                    goLiveGameListParams.format = PixelFormat.RGBA_8888;
                    goLiveGameListParams.flags =  LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    goLiveGameListParams.gravity = Gravity.START | Gravity.TOP;
                    goLiveGameListParams.width = AssistVideoListFloatView.floatWidth;
                    goLiveGameListParams.height = AssistVideoListFloatView.floatHeight;
                    goLiveGameListParams.x = (screenWidth - AssistVideoListFloatView.floatWidth) / 2;
                    goLiveGameListParams.y = (screenHeight - AssistVideoListFloatView.floatHeight) / 2;
                }
                goLiveGameListWindow.setParams(goLiveGameListParams);
                windowManager.addView(goLiveGameListWindow, goLiveGameListParams);
            }
        }
    }

    public static void createOneChangeWindow(int type, FloatListBean bean) {
        if (isFloatWindowEnabled()) {
            Context context = CoreModuleHolder.getInstance().getAppContext();
            Log.d("FloatWindowManager", "createTwoChangeWindow:bean:" + bean);
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // A second request while a dialog is shown is dropped, keeping the first dialog's type
            // and bean.
            if (oneChangeWindow == null) {
                oneChangeWindow = new FloatOneChangeDialogView(context, type, bean);
                if (oneChangeParams == null) {
                    oneChangeParams = new LayoutParams();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)) {
                        oneChangeParams.type = LayoutParams.TYPE_TOAST;
                    } else {
                        oneChangeParams.type = PermissionChecker.getWindowType(context);
                    }
                    oneChangeParams.format = PixelFormat.RGBA_8888;
                    oneChangeParams.flags =  LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    oneChangeParams.gravity = Gravity.START | Gravity.TOP;
                    // The size comes from the static fields that the FloatOneChangeDialogView
                    // constructor filled just above, so construction must come before this block.
                    // No x or y is set, so with START|TOP gravity the dialog sits at the top-left
                    // corner.
                    oneChangeParams.width = FloatOneChangeDialogView.viewWidth;
                    oneChangeParams.height = FloatOneChangeDialogView.viewHeight;
                }
                oneChangeWindow.setParams(oneChangeParams);
                windowManager.addView(oneChangeWindow, oneChangeParams);
            }
        }
    }

    /**
     * The params get no position before addView, so the window is first added at the top-left
     * corner and then moved to the center.
     */
    public static void createGoLiceSettingWindow(int type, FloatListBean bean, String roomId, List<SelectGameBean> list) {
        if (isFloatWindowEnabled()) {
            Context context = CoreModuleHolder.getInstance().getAppContext();
            Log.d("FloatWindowManager", "createGoLiveSettingWindow:");
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (goLiveSettingWindow == null) {
                goLiveSettingWindow = new FloatAssistGoLiveSettingView(context, list, type, bean, roomId);
                if (goLiveSettingParams == null) {
                    goLiveSettingParams = new LayoutParams();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)) {
                        goLiveSettingParams.type = LayoutParams.TYPE_TOAST;
                    } else {
                        goLiveSettingParams.type = PermissionChecker.getWindowType(context);
                    }
                    goLiveSettingParams.format = PixelFormat.RGBA_8888;
                    goLiveSettingParams.flags =  LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    goLiveSettingParams.gravity = Gravity.START | Gravity.TOP;
                    goLiveSettingParams.width = FloatAssistGoLiveSettingView.floatWidth;
                    goLiveSettingParams.height = FloatAssistGoLiveSettingView.floatHeight;
                }
                goLiveSettingWindow.setParams(goLiveSettingParams);
                windowManager.addView(goLiveSettingWindow, goLiveSettingParams);
                // Center the setting dialog on the screen
                FloatAssistGoLiveSettingView settingView = goLiveSettingWindow;
                int screenWidth = ScreenUtil.getScreenWidth();
                int screenHeight = ScreenUtil.getScreenHeight();
                LogUtils.debug("FloatWindowAssistGoLiveSettingDialogView",
                        "FloatWindowAssistGoLiveSettingDialogView updateViewPos:" + settingView.floatLayout.getMeasuredWidth() + " "
                        + settingView.floatLayout.getMeasuredHeight());
                // The center uses the view's fixed floatWidth and floatHeight rather than the
                // measured sizes logged above.
                settingView.layoutParams.x = (screenWidth - FloatAssistGoLiveSettingView.floatWidth) / 2;
                settingView.layoutParams.y = (screenHeight - FloatAssistGoLiveSettingView.floatHeight) / 2;
                // The move goes through the view's own windowManager and layoutParams fields. Any
                // failure is swallowed, which leaves the window where it was added.
                try {
                    settingView.windowManager.updateViewLayout(settingView, settingView.layoutParams);
                } catch (Exception e) {
                }
            }
        }
    }

    public static void removeSmallWindow() {
        Log.d("FloatWindowManager", "removeSmallWindow");
        Context context = CoreModuleHolder.getInstance().getAppContext();
        // Both a stored view and a window manager from an earlier create are required; otherwise
        // nothing is detached or cleared.
        if (smallWindow != null && context != null && windowManager != null) {
            Log.d("FloatWindowManager", "removeSmallWindow:remove:" + windowManager + " " + smallWindow.toString());
            try {
                windowManager.removeView(smallWindow);
            } catch (Exception e) {
            }
            // Clearing the params means the next createSmallWindow rebuilds them from smallWindowX
            // and smallWindowY.
            smallWindow = null;
            smallWindowParams = null;
        }
    }

    /**
     * Runs a stop action chosen by the small window's own mType, without removing the window. Type
     * 4 stops recording if needed, 3 stops going live, and 1 quits the war with the window's bean.
     * Any other type, or no small window, does nothing.
     */
    public static void handleSmallWindowAction() {
        if(smallWindow != null){
            if(smallWindow.mType == 4){
                smallWindow.stopRecordingIfNeeded();
            }else if(smallWindow.mType == 3){
                FloatWindowAssistUtils.stopGoLive();
            }else if(smallWindow.mType == 1){
                FloatWindowAssistUtils.quitWar(smallWindow.floatListBean);
            }
        }
    }

    /**
     * Plays a 300 ms accelerating scale-to-zero on the big window's bgLayout. When it ends, the
     * big window is removed and the small window is created with type 0. The big window stays
     * attached while the animation runs, and nothing happens if there is no big window.
     */
    public static void removeBigWindowAnimated() {
        Log.d("FloatWindowManager", "removeBigWindow");
        Context context = CoreModuleHolder.getInstance().getAppContext();
        if (bigWindow != null && context != null && windowManager != null) {
            Log.d("FloatWindowManager", "removeBigWindow:remove:" + windowManager + " " + bigWindow.toString());
            AssistBigFloatView bigView = bigWindow;
            // These come from the stored small-window position. They are -1 if no small window has
            // stored one yet.
            int beginX = smallWindowX;
            int beginY = smallWindowY;
            final AssistBigFloatView.AnimationFinishListener finishListener = new AssistBigFloatView.AnimationFinishListener() {
                @Override
                public void onAnimationFinished() {
                    Log.d("FloatWindowManager", "removeBigWindow:onAnimEnd:");
                    removeBigWindow();
                    createSmallWindow(0);
                }
            };
            AnimationSet set = new AnimationSet(true);
            set.setDuration(300L);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The end callback goes through AssistBigFloatView's listener type, so removal
                    // and small-window creation happen only once the animation has ended.
                    finishListener.onAnimationFinished();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            set.setInterpolator(new AccelerateInterpolator());
            int screenWidth = ScreenUtil.getScreenWidth();
            int screenHeight = ScreenUtil.getScreenHeight();
            // Shrink toward the small window's position
            int moveX;
            // The pivot is the stored position's offset from the screen center, plus 257 dp when
            // that offset is positive and 130 dp otherwise. For example, beginX 0 on a 1080-wide
            // screen gives 0 - 540 = -540, which is not above 0, so moveX = -540 + dp2px(130).
            if (beginX - screenWidth / 2 > 0) {
                moveX = beginX - screenWidth / 2 + ScreenUtil.dp2px(257.0F);
            } else {
                moveX = beginX - screenWidth / 2 + ScreenUtil.dp2px(130.0F);
            }
            int moveY;
            if (beginY - screenHeight / 2 > 0) {
                moveY = beginY - screenHeight / 2 + ScreenUtil.dp2px(257.0F);
            } else {
                moveY = beginY - screenHeight / 2 + ScreenUtil.dp2px(130.0F);
            }
            LogUtils.debug("FloatWindowAssistBigView",
                    "FloatWindowAssistBigView startEndAnim:beginX:" + beginX + " beginY:" + beginY + " moveX:" + moveX
                    + " moveY:" + moveY);
            // With ABSOLUTE pivot types, moveX and moveY are pixels measured from bgLayout's own
            // left and top edges, and the view scales from full size to nothing around that point.
            set.addAnimation(new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, Animation.ABSOLUTE, moveX, Animation.ABSOLUTE, moveY));
            bigView.bgLayout.startAnimation(set);
        }
    }

    /**
     * Detaches the big window at once, without animation; removeBigWindowAnimated calls it when
     * its animation ends.
     */
    public static void removeBigWindow() {
        Log.d("FloatWindowManager", "removeBigWindow");
        Context context = CoreModuleHolder.getInstance().getAppContext();
        if (bigWindow != null && context != null && windowManager != null) {
            try {
                windowManager.removeView(bigWindow);
            } catch (Exception e) {
            }
            bigWindow = null;
            bigWindowParams = null;
        }
    }

    public static void removeWarVideoDialogWindow() {
        Log.d("FloatWindowManager", "removeWarVideoDialogWindow");
        Context context = CoreModuleHolder.getInstance().getAppContext();
        if (warVideoDialogWindow != null && context != null && windowManager != null) {
            Log.d("FloatWindowManager", "removeBigWindow:remove:" + windowManager + " " + warVideoDialogWindow.toString());
            try {
                windowManager.removeView(warVideoDialogWindow);
            } catch (Exception e) {
            }
            // After detaching, the view's selected bean, type and voip list are cleared and its
            // recycler is released. Nulling the recycler field keeps a second release from
            // happening on this view.
            FloatAssistWarVideoView videoView = warVideoDialogWindow;
            videoView.selectedBean = null;
            videoView.mType = 0;
            videoView.groupVoipInfos = null;
            if (videoView.mDefaultApiRecycler != null) {
                videoView.mDefaultApiRecycler.releaseAll();
                videoView.mDefaultApiRecycler = null;
            }
            warVideoDialogWindow = null;
            warVideoDialogParams = null;
        }
    }

    /**
     * Follows the same pattern as the other remove methods: detach, ignore errors, then clear the
     * view and params.
     */
    public static void removeGoLiveGameListWindow() {
        Log.d("FloatWindowManager", "removeGoLiveGameListWindow");
        Context context = CoreModuleHolder.getInstance().getAppContext();
        if (goLiveGameListWindow != null && context != null && windowManager != null) {
            Log.d("FloatWindowManager", "removeBigWindow:remove:" + windowManager + " " + goLiveGameListWindow.toString());
            try {
                windowManager.removeView(goLiveGameListWindow);
            } catch (Exception e) {
            }
            goLiveGameListWindow = null;
            goLiveGameListParams = null;
        }
    }

    public static void removeWarVideoListWindow() {
        Log.d("FloatWindowManager", "removeWarVideoListWindow");
        Context context = CoreModuleHolder.getInstance().getAppContext();
        if (warVideoListWindow != null && context != null && windowManager != null) {
            Log.d("FloatWindowManager", "removeWarVideoListWindow:remove:" + windowManager + " " + warVideoListWindow.toString());
            try {
                windowManager.removeView(warVideoListWindow);
            } catch (Exception e) {
            }
            warVideoListWindow = null;
            warVideoListParams = null;
        }
    }

    /**
     * FloatOneChangeDialogView calls this after each of its click actions, and that click is how
     * the dialog usually closes itself.
     */
    public static void removeOneChangeWindow() {
        Log.d("FloatWindowManager", "removeOneChangeDialogWindow");
        Context context = CoreModuleHolder.getInstance().getAppContext();
        if (oneChangeWindow != null && context != null && windowManager != null) {
            Log.d("FloatWindowManager", "removeBigWindow:remove:" + windowManager + " " + oneChangeWindow.toString());
            try {
                windowManager.removeView(oneChangeWindow);
            } catch (Exception e) {
            }
            oneChangeWindow = null;
            oneChangeParams = null;
        }
    }

    public static void removeGoLiveSettingWindow() {
        Log.d("FloatWindowManager", "removeGoLiveSettingDialogWindow");
        Context context = CoreModuleHolder.getInstance().getAppContext();
        if (goLiveSettingWindow != null && context != null && windowManager != null) {
            Log.d("FloatWindowManager", "removeBigWindow:remove:" + windowManager + " " + goLiveSettingWindow.toString());
            try {
                windowManager.removeView(goLiveSettingWindow);
            } catch (Exception e) {
            }
            goLiveSettingWindow = null;
            goLiveSettingParams = null;
        }
    }

    /**
     * Each remove method checks only its own slot, so slots that are already empty are skipped.
     * handleSmallWindowAction is not called here, so the small window's running action is not
     * stopped by this.
     */
    public static void removeAllWindows() {
        removeSmallWindow();
        removeBigWindow();
        removeWarVideoDialogWindow();
        removeGoLiveGameListWindow();
        removeWarVideoListWindow();
        removeOneChangeWindow();
        removeGoLiveSettingWindow();
    }

    /**
     * This does nothing when no small window exists, so callers create the small window first.
     */
    public static void setSmallWindowBean(FloatListBean bean){
        LogUtils.debug("FloatWindowManager", "FloatWindowManager setSmallViewFloatBean");
        if(smallWindow != null){
            smallWindow.setFloatListBean(bean);
        }
    }

    public static void setSmallWindowWarIcon(boolean isShow){
        if(smallWindow != null){
            smallWindow.setWarIcon(isShow);
        }
    }

    public static void setSmallWindowTime(String time){
        if(smallWindow != null){
            smallWindow.setSmallTime(time);
        }
    }

    /**
     * Returns 0 when there is no small window, the same value that several callers pass as a real
     * small-window type.
     */
    public static int getSmallWindowType(){
        if(smallWindow != null){
            return smallWindow.getType();
        }
        return 0;
    }

    /**
     * True only when a small window exists and is VISIBLE; INVISIBLE or GONE both give false.
     */
    public static boolean isSmallWindowVisible(){
        if(smallWindow != null && smallWindow.getVisibility() == View.VISIBLE){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Returns the stored "screen_float_open" setting. If that setting was never stored, the
     * default depends on the API level. For example, API 22 with no stored value gives true, and
     * API 26 with the permission but no stored value gives false.
     */
    public static boolean isFloatWindowEnabled(){
        MingleConfig config = MingleConfig.getInstance();
        Context context = CoreModuleHolder.getInstance().getAppContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionChecker.getInstance();
            // On API 23 and up, a missing overlay permission also writes false to the stored
            // setting. That value stays false after the permission is later granted, unless other
            // code sets it again.
            if (!PermissionChecker.hasOverlayPermission(context)) {
                config.putBoolean2("screen_float_open", false);
                config.apply();
            }
        }
        // Enabled by default only on Lollipop up to (not including) Marshmallow
        return config.getBoolean("screen_float_open", Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
    }

    public static boolean checkUsageStatsPermission(Context context) {
        // API 19 and below return true without checking. Above that, only MODE_ALLOWED counts, so
        // MODE_DEFAULT or MODE_IGNORED both give false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            AppOpsManager appops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow reports a mode instead of throwing, and it checks this app's own uid
            // and package.
            int mode = appops.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName());
            if (mode == AppOpsManager.MODE_ALLOWED) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows on the small war-channel window whether this user is speaking now.
     */
    public static void updateSpeakingState(boolean speaking) {
        // Does the same as setSmallWindowWarIcon and does nothing when there is no small window.
        if (smallWindow != null) {
            smallWindow.setWarIcon(speaking);
        }
    }
}
