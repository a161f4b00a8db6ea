/*
 * Holds two static guards used before capture starts. One asks ActivityManager for the running
 * services and checks whether either capture service class is among them. The other decides
 * whether live-streaming state forbids capture and shows a long toast when it does.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.ui.golive.GoLiveGuard;
import com.syvitia.util2.LogUtils;

import java.util.List;

/**
 * 游戏聊时软件组件
 */

public final class ScreenRecordComponent {

    /**
     * 是否在录屏服务运行状态
     */
    public static boolean isScreenRecordingRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE removes the cap on how many entries come back, so no running service
        // is left out of the scan.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        final int count = services.size();

        final String videoServiceName = ScreenRecordService.class.getName();
        final String shotServiceName = ScreenShotService.class.getName();
        for (int i = 0; i < count; i++) {
            final ActivityManager.RunningServiceInfo service = services.get(i);
            final String className = service.service.getClassName();
            if (videoServiceName.equals(className) || shotServiceName.equals(className)) {
                LogUtils.debug("ScreenRecordComponent", "running: " + className);
                return true;
            }
        }
        return false;
    }

    static boolean isBlockedByLive(Context context) {
        // Returns true, after the forbidden toast, exactly when checkGoLiveAllowed reports true.
        // ScreenShotService abandons its start command on true.
        if (GoLiveGuard.checkGoLiveAllowed()) {
            ToastUtil.showToast(R.string.screenrec_txt_forbidden, Toast.LENGTH_LONG);
            return true;
        }
        return false;
    }
}
