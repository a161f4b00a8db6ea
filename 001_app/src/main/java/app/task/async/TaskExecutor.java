package app.task.async;

import app.util.Logger;
import c.q;

import java.util.concurrent.Callable;

public class TaskExecutor {

    /**
     * Shared by all tasks. Once set, every BackgroundTask.postResult returns early.
     */
    public static boolean cancelled;

    public static void submit(Callable<Boolean> task) {
        try {
            q.c(task);
        } catch (Exception e) {
            Logger.logError("ThreadManager", "addAsyncTask_submit_exception:" + e.getMessage());
        }
    }
}
