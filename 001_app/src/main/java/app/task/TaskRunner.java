/*
 * Gives bolts Task scheduling under many alias names, each a single forwarding call. Forms without
 * an executor run the callable on the bolts background pool, except call(Callable), which uses the
 * bolts immediate executor. Forms that take an executor run the callable there. Every executor
 * constant here is the same main-thread executor, so passing any of them puts the callable on the
 * UI thread.
 */
package app.task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import bolts.CancellationToken;
import bolts.Task;

/**
 * Runs the app's callables as bolts tasks, under the names its callers use. The one-argument
 * forms run in the background; a given executor (the UI executors below) runs the callable there.
 */
public final class TaskRunner {
    /**
     * All six constants refer to Task.UI_THREAD_EXECUTOR and differ only in name, so choosing one
     * over another changes nothing about where the callable runs.
     */
    public static final Executor UI_EXECUTOR = Task.UI_THREAD_EXECUTOR;
    public static final Executor UI_THREAD_EXECUTOR = Task.UI_THREAD_EXECUTOR;
    public static final Executor CALLBACK_EXECUTOR = Task.UI_THREAD_EXECUTOR;
    public static final Executor executor = Task.UI_THREAD_EXECUTOR;
    public static final Executor resultExecutor = Task.UI_THREAD_EXECUTOR;
    public static final Executor pic = Task.UI_THREAD_EXECUTOR;

    private TaskRunner() {
    }

    public static <T> Task<T> execute(Callable<T> callable) {
        return Task.callInBackground(callable);
    }

    public static <T> Task<T> execute(Callable<T> callable, Executor executor) {
        return Task.call(callable, executor);
    }

    /**
     * If the token is already cancelled when the executor reaches the callable, bolts cancels the
     * task without calling it.
     */
    public static <T> Task<T> execute(Callable<T> callable, Executor executor, CancellationToken token) {
        return Task.call(callable, executor, token);
    }

    public static <T> Task<T> executeWithToken(Callable<T> callable, CancellationToken token) {
        return Task.callInBackground(callable, token);
    }

    public static <T> Task<T> submit(Callable<T> callable) {
        return Task.callInBackground(callable);
    }

    public static <T> Task<T> submit(Callable<T> callable, Executor executor) {
        return Task.call(callable, executor);
    }

    public static <T> Task<T> run(Callable<T> callable, Executor executor) {
        return Task.call(callable, executor);
    }

    public static <T> Task<T> run(Callable<T> callable, CancellationToken token) {
        return Task.callInBackground(callable, token);
    }

    public static <T> Task<T> runTask(Callable<T> callable, Executor executor) {
        return Task.call(callable, executor);
    }

    public static <T> Task<T> runAsync(Callable<T> callable) {
        return Task.callInBackground(callable);
    }

    public static <T> Task<T> runInBackground(Callable<T> callable) {
        return Task.callInBackground(callable);
    }

    public static <T> Task<T> c(Callable<T> callable) {
        return Task.callInBackground(callable);
    }

    public static <T> Task<T> callInBackground(Callable<T> callable) {
        return Task.callInBackground(callable);
    }

    /**
     * With no executor, bolts uses its immediate executor, so the callable normally runs on the
     * calling thread rather than in the background.
     */
    public static <T> Task<T> call(Callable<T> callable) {
        return Task.call(callable);
    }

    public static <T> Task<T> call(Callable<T> callable, Executor executor) {
        return Task.call(callable, executor);
    }

    /**
     * The returned task carries no value and completes after the given number of milliseconds.
     */
    public static Task<Void> delay(long delay) {
        return Task.delay(delay);
    }
}
