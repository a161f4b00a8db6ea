/*
 * Decides whether to schedule a socket reconnect. Each call counts an attempt and gives up after
 * five attempts or when the network is down. Otherwise it queues connectIfIdle on a background
 * executor after one second and returns true. The static counter is shared until resetCount is
 * called.
 */
package app.activity.refresh;

import app.resources.strings.CoreProvider;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;
import bolts.Task;

/**
 * 负责判断是否需要刷新链接，并调度刷新任务
 */
public class LinkRefreshChecker {

    public static int attemptCount = 0; // 当前累计刷新次数

    /**
     * 重置刷新计数
     */
    public static void resetCount() {
        attemptCount = 0;
    }

    /**
     * 尝试链接刷新
     */
    public static boolean tryLinkRefresh() {
        try {

            // The attempt is counted before the checks, so offline calls also use up attempts; the
            // sixth call returns false.
            attemptCount++;

            // 如果累计5次还未恢复，放弃刷新
            if (attemptCount > 5) {
                return false;
            }

            // 检查网络是否可用
            if (!DeviceUtils.isNetworkConnected(CoreProvider.getInstance().getContext())) {
                return false;
            }

            // 1秒后调度刷新任务
            Task
                    .delay(1000)
                    .continueWith((task -> {
                        // Runs one second after scheduling, on a background thread.
                        CoreProvider.getInstance().getSocketConnectModule().connectIfIdle();
                        return null;
                    }), Task.BACKGROUND_EXECUTOR);
            return true;
        } catch (Exception e) {
            LogUtils.error("link", e.getMessage());
        }
        return false;
    }
}
