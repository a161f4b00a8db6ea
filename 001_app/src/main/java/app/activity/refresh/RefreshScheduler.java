/*
 * Schedules a reconnect through ReloadCallback with a delay that grows with a static attempt
 * count, kept apart from LinkRefreshChecker's counter. resetCount restarts from the shortest
 * delay.
 */
package app.activity.refresh;

import bolts.Task;

/**
 * 重连计划器：按累计次数递增延迟
 */
public class RefreshScheduler {

    public static int attemptCount = 0;

    public static void scheduleRefresh() {
        attemptCount++;
        // Example: the 7th call falls in the 6–10 band, giving 3 seconds, which is 3000 ms.
        int count = attemptCount;
        int delaySeconds;
        if (count <= 5) {
            delaySeconds = 1;    // 第1~5次：1s
        } else if (count <= 10) {
            delaySeconds = 3;    // 第6~10次：每3秒1次
        } else if (count <= 15) {
            delaySeconds = 9;    // 第11~15次：每9秒1次
        } else if (count <= 20) {
            delaySeconds = 27;   // 第16~20次：每27秒1次
        } else if (count <= 25) {
            delaySeconds = 51;   // 第21~25次：每51秒1次
        } else {
            delaySeconds = 155;  // 第26次及以后：每155秒1次
        }
        int delayMillis = delaySeconds * 1000;  // 秒转换为毫秒
        Task.delay(delayMillis)
                .continueWith(new ReloadCallback(), Task.BACKGROUND_EXECUTOR);
    }

    public static void resetCount() {
        attemptCount = 0;
    }
}
