/*
 * Starts a task on the Bolts background executor, and errors raised while submitting are only
 * logged. BackgroundTask.postResult reads the static cancelled flag to drop results.
 */
package app.task.async;

import com.syvitia.util2.LogUtils;
import bolts.Task;

import java.util.concurrent.Callable;

public class TaskExecutor {

    public static boolean cancelled;

    public static void submit(Callable<Boolean> task) {
        try {
            Task.callInBackground(task);
        } catch (Exception e) {
            LogUtils.error("ThreadManager", "addAsyncTask_submit_exception:" + e.getMessage());
        }
    }
}
