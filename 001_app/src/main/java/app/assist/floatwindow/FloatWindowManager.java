/*
 * Keeps every assist overlay in static fields, each window kind holding one view and one
 * LayoutParams: the big panel, the small floating window, the war dialog, the war list and the
 * change dialog. Each show method checks canShowFloat, refreshes the shared windowManager, builds
 * the view only when its field is null, builds params only when those are null, and then adds the
 * view. A second call while the view exists does nothing, except for the small window, whose icon
 * is updated. Each remove method detaches the view, ignores any removal error and clears both
 * fields, so the next show builds fresh params. Callers switch windows by showing the next one and
 * then removing the current one.
 */
package app.assist.floatwindow;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.resources.strings.CoreProvider;
import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.app.framework.util.permission.checker.PermissionChecker;

import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.im.core.model.GroupVoipInfo;

import java.util.List;

public class FloatWindowManager {
    /**
     * Last type passed to showSmallWindow, recorded even when an existing small view is only
     * updated.
     */
    public static int mType;

    /** 小悬浮框显示位置 */
    public static int smallX = -1;
    /**
     * -1 in both means unset; the first small window to build params places itself at x 0 and a
     * quarter of the screen height. dismissBigWindow also uses these as the target of the big
     * panel's exit animation.
     */
    public static int smallY = -1;
    /** 大悬浮框参数 */
    public static WindowManager.LayoutParams bigParams;
    /** 小悬浮框参数 */
    public static WindowManager.LayoutParams smallParams;
    /** 定时器倒计时对话框 */
    public static AssistWarVideoFloatView warDialogView;
    /** 定时器倒计时对话框 */
    public static WindowManager.LayoutParams warDialogParams;
    /** 战场语音群房间列表 */
    public static AssistWarVideoListFloatView warListView;
    /** war语音列表参数 */
    public static WindowManager.LayoutParams warListParams;
    /**
     * Built by showTwoChangeWindow as a FloatWindowAssistOneChangeDialogView and cleared by
     * removeTwoChangeWindow.
     */
    public static FloatWindowAssistOneChangeDialogView twoChangeView;
    public static WindowManager.LayoutParams twoChangeParams;

    /** 大悬浮框 */
    public static AssistBigFloatView bigView;
    /** 小悬浮框界面 */
    public static FloatWindowWarVoiceView smallView;
    /** windowManager */
    public static WindowManager windowManager;

    /**
     * Every show method returns early when this is false. The permission check runs on each call,
     * so once PermissionChecker reports no permission, the stored flag is turned off the next time
     * any window is requested.
     */
    public static boolean canShowFloat() {
        PrefsConfig config = MingleConfig.getInstance();
        Context context = CoreProvider.getInstance().getAppContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionChecker.hasPermission(context)){
            // 如果用户关闭了权限，则数据库里面也需要关闭
            config.putBoolean2("screen_float_open", false);
            config.applyChanges();
        }
        // 5.0 <= SDK <= 5.1的版本，默认为开启；其他版本默认关闭
        return config.getBoolean("screen_float_open", Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
    }

    public static boolean isSmallVisible() {
        // Requires both an attached small view and VISIBLE; a hidden small view still counts as
        // existing for showSmallWindow, which then only updates it.
        return smallView != null && smallView.getVisibility() == View.VISIBLE;
    }

    public static void refreshSmallView() {
        if (smallView != null) {
            smallView.refresh();
        }
    }

    /**
     * 清理大界面跟布局
     */
    public static void removeBigWindow() {
        Log.d("FloatWindowManager", "removeBigWindow");
        Context context = CoreProvider.getInstance().getAppContext();
        // The view, the app context and windowManager must all be non-null; otherwise nothing is
        // removed and both fields keep their values. A removeView error is swallowed, but the
        // fields are still cleared.
        if (bigView != null && context != null && windowManager != null) {
            try {
                windowManager.removeView(bigView);
            } catch (Exception e) {
            }
            // Clearing bigParams as well means the next showBigWindow recomputes size and position
            // from the new panel.
            bigView = null;
            bigParams = null;
        }
    }

    /**
     * 移除二变一对话框
     */
    public static void removeTwoChangeWindow() {
        Log.d("FloatWindowManager", "removeOneChangeDialogWindow");
        Context context = CoreProvider.getInstance().getAppContext();
        if (twoChangeView != null && context != null && windowManager != null) {
            Log.d("FloatWindowManager", "removeBigWindow:remove:" + windowManager + " " + twoChangeView.toString());
            try {
                windowManager.removeView(twoChangeView);
            } catch (Exception e) {
            }
            twoChangeView = null;
            twoChangeParams = null;
        }
    }

    /**
     * 清理小界面根布局
     */
    public static void removeSmallWindow() {
        Log.d("FloatWindowManager", "removeSmallWindow");
        Context context = CoreProvider.getInstance().getAppContext();
        if (smallView != null && context != null && windowManager != null) {
            Log.d("FloatWindowManager", "removeSmallWindow:remove:" + windowManager + " " + smallView.toString());
            try {
                windowManager.removeView(smallView);
            } catch (Exception e) {
            }
            smallView = null;
            smallParams = null;
        }
    }

    /**
     * 清理定时器选择对话框
     */
    public static void removeWarDialogWindow() {
        Log.d("FloatWindowManager", "removeWarVideoDialogWindow");
        Context context = CoreProvider.getInstance().getAppContext();
        if (warDialogView != null && context != null && windowManager != null) {
            Log.d("FloatWindowManager", "removeBigWindow:remove:" + windowManager + " " + warDialogView.toString());
            try {
                windowManager.removeView(warDialogView);
            } catch (Exception e) {
            }
            // reset runs after the view has been detached and before the reference is dropped,
            // even when removeView threw.
            warDialogView.reset();
            warDialogView = null;
            warDialogParams = null;
        }
    }

    /**
     * 清理定时器选择列表窗口
     */
    public static void removeWarListWindow() {
        Log.d("FloatWindowManager", "removeWarVideoListWindow");
        Context context = CoreProvider.getInstance().getAppContext();
        if (warListView != null && context != null && windowManager != null) {
            Log.d("FloatWindowManager", "removeWarVideoListWindow:remove:" + windowManager + " " + warListView.toString());
            try {
                windowManager.removeView(warListView);
            } catch (Exception e) {
            }
            warListView = null;
            warListParams = null;
        }
    }

    /**
     * 清理所有窗口
     */
    public static void removeAllWindows() {
        // Each remove call checks its own view, so windows that are not open are skipped; the
        // order only decides which window is detached first.
        removeSmallWindow();
        removeBigWindow();
        removeWarDialogWindow();
        removeWarListWindow();
        removeTwoChangeWindow();
    }

    /**
     * 显示大悬浮框
     */
    public static void showBigWindow(int x, int y) {
        if (!canShowFloat()) {
            return;
        }
        Context context = CoreProvider.getInstance().getAppContext();
        Log.d("FloatWindowManager", "createBigWindow:");
        // Each show method refreshes this shared field; the remove methods and dismissBigWindow
        // use whatever was stored last.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        if (bigView == null) {
            //点击位置
            bigView = new AssistBigFloatView(context, x, y);
            if (bigParams == null) {
                bigParams = new WindowManager.LayoutParams();
                bigParams.type = getWindowType(context);
                bigParams.format = PixelFormat.RGBA_8888;
                bigParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                bigParams.gravity = Gravity.START | Gravity.TOP;
                //大悬浮框
                bigParams.width = AssistBigFloatView.sWidth;
                bigParams.height = AssistBigFloatView.sHeight;
                // Centres the panel, for example (1080 - 900) / 2 = 90 for a 900-pixel-wide panel;
                // an odd difference loses half a pixel to integer division.
                bigParams.x = (screenWidth - AssistBigFloatView.sWidth) / 2;
                bigParams.y = (screenHeight - AssistBigFloatView.sHeight) / 2;
            }
            //设置大悬浮框的动画的参数
            bigView.setParams(bigParams);
            // If addView throws, the exception reaches the caller and bigView keeps the new view.
            windowManager.addView(bigView, bigParams);
        }

    }

    /**
     * The overlay window type comes from PermissionChecker and is used by every window here.
     */
    public static int getWindowType(Context context) {
        return PermissionChecker.getWindowType(context);
    }


    public static boolean hasUsageStatsPermission(Context context) {
        // 5.0以下，默认有权限
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) return true;

        @SuppressWarnings("ResourceType")
        AppOpsManager appOps = (AppOpsManager) context.getSystemService("appops");
        // Only MODE_ALLOWED counts, so MODE_DEFAULT and MODE_IGNORED both give false.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());
        return (mode == AppOpsManager.MODE_ALLOWED);
    }


    /**
     * 显示语音频道的布局
     */
    public static void showWarDialogWithBean(FloatListBean floatListBean, int showDialogType) {
        // Shares warDialogView with showWarDialog: if either has already opened the dialog, this
        // call is ignored and its bean and type are not applied.
        if (!canShowFloat()) {
            return;
        }
        Context context = CoreProvider.getInstance().getAppContext();
        Log.d("FloatWindowManager", "createWarVideoDialogWindow:");
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        if (warDialogView == null) {
            warDialogView = new AssistWarVideoFloatView(context, floatListBean, showDialogType);
            if (warDialogParams == null) {
                warDialogParams = new WindowManager.LayoutParams();
                warDialogParams.type = getWindowType(context);
                warDialogParams.format = PixelFormat.RGBA_8888;
                warDialogParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                warDialogParams.gravity = Gravity.START | Gravity.TOP;
                //大悬浮框
                warDialogParams.width = AssistWarVideoFloatView.floatWidth;
                warDialogParams.height = AssistWarVideoFloatView.floatHeight;
                warDialogParams.x = (screenWidth - AssistWarVideoFloatView.floatWidth) / 2;
                warDialogParams.y = (screenHeight - AssistWarVideoFloatView.floatHeight) / 2;
            }
            //设置大悬浮框的动画的参数
            warDialogView.setParams(warDialogParams);
            windowManager.addView(warDialogView, warDialogParams);
        }
    }

    /**
     * @param type
     *         0 收起 1 创建群聊 2 文字聊天 3 开启语音 4 加入战局 5 截图
     */
    public static void showSmallWindow(int type) {
        if (!canShowFloat()) {
            return;
        }
        Context context = CoreProvider.getInstance().getAppContext();
        Log.d("FloatWindowManager", "createSmallWindow:type:" + type);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        mType = type;
        if (smallView == null) {
            smallView = new FloatWindowWarVoiceView(context, type);
            if (smallParams == null) {
                smallParams = new WindowManager.LayoutParams();
                smallParams.type = getWindowType(context);
                smallParams.format = PixelFormat.RGBA_8888;
                // Only the small window also takes FLAG_NOT_FOCUSABLE, so it does not take key
                // focus from the app underneath.
                smallParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                smallParams.gravity = Gravity.START | Gravity.TOP;
                smallParams.width = smallView.normalWidth;
                smallParams.height = smallView.normalHeight;
                // On first placement the window goes to the left edge a quarter of the way down,
                // for example y 480 on a 1920-pixel-high screen; later builds reuse the stored
                // smallX and smallY.
                if (smallX == -1 && smallY == -1) {
                    smallY = screenHeight / 4;
                    smallX = 0;
                }
                smallParams.x = smallX;
                smallParams.y = smallY;
            }
            smallView.setParams(smallParams);
            // On an addView failure both fields are reset, so the next call starts again from
            // scratch instead of finding a view that was never attached.
            try {
                windowManager.addView(smallView, smallParams);
            } catch (Exception e) {
                Log.e("FloatWindowManager", "createSmallWindow:addView failed", e);
                smallView = null;
                smallParams = null;
            }
        } else {
            // An existing small view keeps its window and params; only its icon follows the new
            // type.
            smallView.setSamllViewIcon(type);
        }
    }

    public static void showWarDialog(int showDialogType) {
        if (!canShowFloat()) {
            return;
        }
        Context context = CoreProvider.getInstance().getAppContext();
        Log.d("FloatWindowManager", "createWarVideoDialogWindow:");
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        if (warDialogView == null) {
            // Same steps as showWarDialogWithBean, except that the view is built without a bean.
            warDialogView = new AssistWarVideoFloatView(context, showDialogType);
            if (warDialogParams == null) {
                warDialogParams = new WindowManager.LayoutParams();
                warDialogParams.type = getWindowType(context);
                warDialogParams.format = PixelFormat.RGBA_8888;
                warDialogParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                warDialogParams.gravity = Gravity.START | Gravity.TOP;
                //大悬浮框
                warDialogParams.width = AssistWarVideoFloatView.floatWidth;
                warDialogParams.height = AssistWarVideoFloatView.floatHeight;
                warDialogParams.x = (screenWidth - AssistWarVideoFloatView.floatWidth) / 2;
                warDialogParams.y = (screenHeight - AssistWarVideoFloatView.floatHeight) / 2;
            }
            //设置大悬浮框的动画的参数
            warDialogView.setParams(warDialogParams);
            windowManager.addView(warDialogView, warDialogParams);
        }

    }

    /**
     * This setter, setSmallTime and setSmallFloatBean forward to the small view only when it
     * exists; otherwise the value is dropped.
     */
    public static void setSmallWarIcon(boolean hasDataAll) {
        if (smallView != null) {
            smallView.setWarIcon(hasDataAll);
        }
    }

    public static void setSmallTime(String countDownTime) {
        if (smallView != null) {
            smallView.setSmallTime(countDownTime);
        }
    }

    /**
     * 退出大window的动画
     */
    public static void dismissBigWindow() {
        Log.d("FloatWindowManager", "removeBigWindow");
        Context context = CoreProvider.getInstance().getAppContext();
        // Only starts the exit animation; RemoveBigWindowCallback later removes the view and
        // params and shows the small window. The panel shrinks toward smallX and smallY, which are
        // still -1 if no small window has been placed yet.
        if (bigView != null && context != null && windowManager != null) {
            Log.d("FloatWindowManager", "removeBigWindow:remove:" + windowManager + " " + bigView.toString());
            //移除大悬浮框
            bigView.startExitAnim(smallX, smallY, new RemoveBigWindowCallback());
        }
    }

    /**
     * Returns 0 when there is no small view, the same value as the collapsed type listed on
     * showSmallWindow.
     */
    public static int getSmallViewType() {
        if (smallView != null) {
            return smallView.getType();
        }
        return 0;
    }

    /**
     * 显示定时器列表界面
     *
     * @param showListType 界面类型
     */
    public static void showWarListWindow(int showListType, List<GroupVoipInfo> data, FloatListBean floatListBean) {
        if (!canShowFloat()) {
            return;
        }
        Context context = CoreProvider.getInstance().getAppContext();
        Log.d("FloatWindowManager", "createWarVideoListWindow:");
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        if (warListView == null) {
            // The list view receives its type, data and bean only when it is created; a second
            // call while it is open changes nothing.
            warListView = new AssistWarVideoListFloatView(context, showListType, data, floatListBean);
            if (warListParams == null) {
                warListParams = new WindowManager.LayoutParams();
                warListParams.type = getWindowType(context);
                warListParams.format = PixelFormat.RGBA_8888;
                warListParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                warListParams.gravity = Gravity.START | Gravity.TOP;
                //大悬浮框
                warListParams.width = AssistWarVideoListFloatView.floatWidth;
                warListParams.height = AssistWarVideoListFloatView.floatHeight;
                warListParams.x = (screenWidth - AssistWarVideoListFloatView.floatWidth) / 2;
                warListParams.y = (screenHeight - AssistWarVideoListFloatView.floatHeight) / 2;
            }
            //设置大悬浮框的动画的参数
            warListView.setParams(warListParams);
            windowManager.addView(warListView, warListParams);
        }
    }

    public static void showTwoChangeWindow(int showDialogType, FloatListBean floatListBean) {
        if (!canShowFloat()) {
            return;
        }
        Context context = CoreProvider.getInstance().getAppContext();
        Log.d("FloatWindowManager", "createTwoChangeWindow:bean:" + floatListBean);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (twoChangeView == null) {
            twoChangeView = new FloatWindowAssistOneChangeDialogView(context, showDialogType, floatListBean);
            if (twoChangeParams == null) {
                twoChangeParams = new WindowManager.LayoutParams();
                twoChangeParams.type = getWindowType(context);
                twoChangeParams.format = PixelFormat.RGBA_8888;
                twoChangeParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                twoChangeParams.gravity = Gravity.START | Gravity.TOP;
                //大悬浮框
                twoChangeParams.width = FloatWindowAssistOneChangeDialogView.layoutWidth;
                twoChangeParams.height = FloatWindowAssistOneChangeDialogView.layoutHeight;
            }
            //设置大悬浮框的动画的参数
            twoChangeView.setParams(twoChangeParams);
            windowManager.addView(twoChangeView, twoChangeParams);
        }

    }

    public static void setSmallFloatBean(FloatListBean floatListBean) {
        LogUtils.debug("FloatWindowManager", "FloatWindowManager setSmallViewFloatBean");
        if (smallView != null) {
            smallView.setFloatListBean(floatListBean);
        }
    }
}
