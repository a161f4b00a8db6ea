/*
 * Lazily creates and hands out process-wide executors: a shared pool taken from HttpExecutors, and
 * two single-thread executors that run moment checks and send checks one at a time in submission
 * order. Each getter uses double-checked locking on the class with volatile fields. An executor
 * found shut down is replaced on the next call.
 */
package com.syvitia.android.fenbevo.executor;

import bolts.Task;

import com.syvitia.app.common.image.HttpExecutors;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class TaskExecutors {
    private static volatile ExecutorService commonExecutor;

    private static volatile ExecutorService serialExecutor;

    public static ExecutorService getCommonExecutor() {
        if (commonExecutor == null || commonExecutor.isShutdown()) {
            synchronized (TaskExecutors.class) {
                if (commonExecutor == null || commonExecutor.isShutdown()) {
                    commonExecutor = HttpExecutors.getExecutor();
                }

            }
        }
        return commonExecutor;
    }

    public static Executor getSerialExecutor() {
        if (serialExecutor == null || serialExecutor.isShutdown()) {
            synchronized (TaskExecutors.class) {
                if (serialExecutor == null || serialExecutor.isShutdown()) {
                    serialExecutor = Executors.newSingleThreadExecutor();
                }

            }
        }
        return serialExecutor;
    }

    /**
     * Runs the callable through a bolts Task on the serial executor. The returned Task is dropped,
     * so results and failures are not seen here, and a rejection that reaches this method is only
     * logged.
     */
    public static void executeMomentCheck(Callable<Boolean> callable) {
        try {
            Task.call(callable, getSerialExecutor());
        } catch (RejectedExecutionException e) {
            LogUtils.error("link", "momentCheckExecute_exception:" + e.getMessage());
        }
    }

    /**
     * Kept apart from the serial executor so send checks do not queue behind pending moment
     * checks.
     */
    public static volatile ExecutorService sendCheckExecutor;
    public static void submitSendCheck(Callable<Boolean> callable) {
        try {
            if (sendCheckExecutor == null || sendCheckExecutor.isShutdown()) {
                synchronized (TaskExecutors.class) {
                    if (sendCheckExecutor == null || sendCheckExecutor.isShutdown()) {
                        sendCheckExecutor = Executors.newSingleThreadExecutor();
                    }
                }
            }
            sendCheckExecutor.submit(callable);
        } catch (RejectedExecutionException e) {
            LogUtils.error("link", "sendCheckMomentService_exception:" + e.getMessage());
        }
    }
}
