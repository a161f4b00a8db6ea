/*
 * Schedules delayed re-authentication with a stepped backoff. A static counter grows on each
 * scheduleRetry and only returns to zero through resetRetryCount, so delays keep lengthening until
 * that is called.
 */
package com.syvitia.im.core.module.account.retry;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.im.core.CoreModuleHolder;

public final class RetryBackoff {
    /**
     * Attempts since the last reset. It is shared by every caller of this class.
     */
    private static int retryCount = 0;

    public static void resetRetryCount() {
        retryCount = 0;
    }

    public static void scheduleRetry() {
        // Delay grows with the number of attempts made so far
        int seconds;
        retryCount++;
        // Example: calls 1–5 wait 1 s, 6–10 wait 3 s, 11–15 wait 9 s, 16–20 wait 27 s, 21–25 wait
        // 51 s, and the 26th onward wait 155 s.
        if (retryCount <= 5) {
            seconds = 1;
        } else if (retryCount <= 10) {
            seconds = 3;
        } else if (retryCount <= 15) {
            seconds = 9;
        } else if (retryCount <= 20) {
            seconds = 27;
        } else if (retryCount <= 25) {
            seconds = 51;
        } else {
            seconds = 155;
        }

        // At most 155000 ms, well inside int range. Each call schedules its own independent task,
        // so two quick calls lead to two reauth calls on the background executor.
        Task.delay(seconds * 1000).continueWith(new Continuation() {
            @Override
            public Object then(Task task) throws Exception {
                CoreModuleHolder.getInstance().getLoginModule().reauth();
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR, null);
    }
}
