/*
 * Lazily creates and hands out three shared executors: one single-thread executor for moment
 * checks, one for send checks, and a pool taken from NetworkPools. Each is kept in a volatile
 * static field. It is rebuilt under the class lock when it is null or has been shut down, with a
 * second check inside the lock so that only one thread replaces it. Rejected submissions are
 * logged instead of being thrown.
 */
package app.async;

import app.chat.room.LogHelper;
import app.parse.util.NetworkPools;
import com.syvitia.util2.LogUtils;

import app.task.TaskRunner;
import bolts.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class AsyncExecutors {
    public static volatile ExecutorService poolExecutor;
    public static volatile ExecutorService momentExecutor;
    public static volatile ExecutorService sendExecutor;

    public static void executeMomentCheck(Callable<Boolean> callable) {
        try {
            // Task.call schedules the callable on the moment executor and the returned task is
            // dropped, so the callable's result and any exception it throws are never seen here.
            Task.call(callable, getMomentExecutor());
        } catch (RejectedExecutionException e) {
            LogUtils.error("link", "momentCheckExecute_exception:" + LogHelper.getStackTraceString(e));
        }
    }

    public static void executeSendCheck(Callable<Boolean> callable) {
        try {
            if (sendExecutor == null || sendExecutor.isShutdown()) {
                synchronized (AsyncExecutors.class) {
                    // The second check inside the lock stops two threads that both passed the
                    // outer check from each creating an executor.
                    if (sendExecutor == null || sendExecutor.isShutdown()) {
                        sendExecutor = Executors.newSingleThreadExecutor();
                    }
                }
            }
            // If another thread shuts the executor down between the check and this submit, the
            // RejectedExecutionException is caught and logged below.
            sendExecutor.submit(callable);
        } catch (RejectedExecutionException e) {
            LogUtils.error("link", "sendCheckMomentService_exception:" + LogHelper.getStackTraceString(e));
        }
    }

    public static Executor getMomentExecutor() {
        if (momentExecutor == null || momentExecutor.isShutdown()) {
            synchronized (AsyncExecutors.class) {
                if (momentExecutor == null || momentExecutor.isShutdown()) {
                    momentExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return momentExecutor;
    }

    public static ExecutorService getPoolExecutor() {
        if (poolExecutor == null || poolExecutor.isShutdown()) {
            synchronized (AsyncExecutors.class) {
                if (poolExecutor == null || poolExecutor.isShutdown()) {
                    // Unlike the other two executors, this one is obtained from NetworkPools
                    // rather than created here.
                    poolExecutor = NetworkPools.getExecutor();
                }
            }
        }
        return poolExecutor;
    }
}
