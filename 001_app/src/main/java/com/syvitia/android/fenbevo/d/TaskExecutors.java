/*
 * Lazily creates and hands out three shared executors: a general pool from NetworkPools, a
 * single-thread executor that runCheckTask feeds through bolts Task, and a second single-thread
 * executor that submitCheckTask posts to. Each executor is built on first use and built again if
 * it has been shut down, using double-checked locking on the class object. The fields are volatile
 * so other threads see the new reference. Rejected submissions are logged under the "link" tag
 * instead of being thrown to the caller.
 */
package com.syvitia.android.fenbevo.d;

import bolts.Task;

import app.parse.util.NetworkPools;
import app.util.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class TaskExecutors {

    /**
     * 主线程池
     */
    private static volatile ExecutorService mainExecutor;
    /**
     * 单线程池
     */
    private static volatile ExecutorService singleExecutor;
    /**
     * 发送中心线程池
     */
    public static volatile ExecutorService sendExecutor;

    /**
     * 获取主线程池
     */
    public static ExecutorService getMainExecutor() {
        // The outer test skips the lock once a live pool exists; the inner test stops two threads
        // that both saw null from each creating a pool.
        if (mainExecutor == null || mainExecutor.isShutdown()) {
            synchronized (TaskExecutors.class) {
                if (mainExecutor == null || mainExecutor.isShutdown()) {
                    mainExecutor = NetworkPools.createDefaultExecutor();
                }
            }
        }
        return mainExecutor;
    }

    /**
     * 获取单线程线程池
     */
    public static Executor getSingleExecutor() {
        if (singleExecutor == null || singleExecutor.isShutdown()) {
            synchronized (TaskExecutors.class) {
                if (singleExecutor == null || singleExecutor.isShutdown()) {
                    singleExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return singleExecutor;
    }

    /**
     * 检查任务
     */
    public static void runCheckTask(Callable<Boolean> task) {
        try {
            // The returned Task is dropped, so callers cannot wait on the result or see a failure
            // of the callable.
            Task.call(task, getSingleExecutor());
        } catch (RejectedExecutionException e) {
            Logger.log("link", "momentCheckExecute_exception:" + e.getMessage());
        }
    }

    /**
     * 发送检查任务
     */
    public static void submitCheckTask(Callable<Boolean> task) {
        try {
            if (sendExecutor == null || sendExecutor.isShutdown()) {
                synchronized (TaskExecutors.class) {
                    if (sendExecutor == null || sendExecutor.isShutdown()) {
                        sendExecutor = Executors.newSingleThreadExecutor();
                    }
                }
            }
            // The returned Future is discarded, so an exception thrown by the task stays inside it
            // and is not reported here.
            sendExecutor.submit(task);
        } catch (RejectedExecutionException e) {
            Logger.log("link", "sendCheckMomentService_exception:" + e.getMessage());
        }
    }
}
