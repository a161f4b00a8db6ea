/*
 * Runs work on a background executor and delivers the result through a shared Handler. Each
 * instance wraps doInBackground in a WorkerCallable inside a FutureTask. executeOnExecutor stores
 * the params and hands the FutureTask to an executor, and the worker posts its result as message
 * 1. handleMessage then calls onPostExecute unless the task is cancelled, and marks it FINISHED.
 * Status only moves PENDING to RUNNING to FINISHED, so an instance runs at most once.
 */
package com.syvitia.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AsyncTask<Params, Progress, Result> {
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE = 1;

    /**
     * Names threads AsyncTask #1, #2 and so on, counting across every executor that shares this
     * factory.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + this.threadNumber.getAndIncrement());
        }
    };
    /**
     * Holds at most 10 waiting tasks. ThreadPoolExecutor adds threads beyond the 5 core ones only
     * when this queue is full: tasks 6 to 15 wait here and task 16 gets a sixth thread. Once 128
     * threads are busy and 10 tasks wait, DiscardOldestPolicy drops the oldest queued task without
     * running it.
     */
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue(0xa);
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY, new ThreadPoolExecutor.DiscardOldestPolicy());
    public static final Executor SERIAL_EXECUTOR;
    public static final Executor FIXED_THREAD_POOL_EXECUTOR;
    private static final InternalHandler INTERNAL_HANDLER;
    private static volatile Executor defaultExecutor;
    private final AtomicBoolean cancelled;
    private final FutureTask<Result> future;
    private volatile Status status;
    private final AtomicBoolean taskInvoked;
    private final WorkerCallable<Params, Result> worker;

    /**
     * Runs submitted tasks one at a time, in submission order, on THREAD_POOL_EXECUTOR. Each task
     * is wrapped so that its finally block schedules the next, and execute only starts the chain
     * when nothing is active.
     */
    @TargetApi(11)
    private static final class SerialExecutor implements Executor {
        Runnable active;
        final ArrayDeque<Runnable> tasks;

        private SerialExecutor() {
            this.tasks = new ArrayDeque();
        }

        public final synchronized void execute(final Runnable r) {
            this.tasks.offer(new Runnable() {
                public final void run() {
                    try {
                        r.run();
                    } finally {
                        SerialExecutor.this.scheduleNext();
                    }
                }
            });
            if (this.active == null) {
                scheduleNext();
            }
        }

        /**
         * When poll returns null, active is left null, which lets the next execute restart the
         * chain; both methods lock the same executor.
         */
        protected final synchronized void scheduleNext() {
            if ((this.active = this.tasks.poll()) != null) {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(this.active);
            }
        }
    }

    private static final class AsyncTaskResult<Data> {
        final Data[] data;
        final AsyncTask task;

        AsyncTaskResult(AsyncTask task, Data... dataArr) {
            this.task = task;
            this.data = dataArr;
        }
    }

    /**
     * Built in the static initializer with Handler's no-argument constructor, so it binds to the
     * Looper of the thread that first loads AsyncTask. That thread must have a Looper or the
     * constructor throws, and every onPostExecute call runs there.
     */
    private static final class InternalHandler extends Handler {
        private InternalHandler() {
        }

        public final void handleMessage(Message msg) {
            AsyncTaskResult result = (AsyncTaskResult) msg.obj;
            switch (msg.what) {
                case 1:
                    if (!result.task.cancelled.get()) {
                        result.task.onPostExecute(result.data[0]);
                    }
                    // FINISHED is set on the handler's thread even when a cancelled task skipped
                    // onPostExecute.
                    result.task.status = Status.FINISHED;
                    return;
                case 2:
                    AsyncTask.onProgressUpdate(result.data);
                    return;
                default:
                    return;
            }
        }
    }

    private static abstract class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] params;

        WorkerCallable() {
        }
    }

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    protected abstract Result doInBackground(Params... paramsArr);

    protected static void onProgressUpdate(Object... values) {
    }

    protected void onPostExecute(Result result) {
    }

    static {
        // From API 11 the serial executor chains tasks over the shared pool; below that, a
        // single-thread executor gives the same one-at-a-time order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            SERIAL_EXECUTOR = new SerialExecutor();
        } else {
            SERIAL_EXECUTOR = Executors.newSingleThreadExecutor(THREAD_FACTORY);
        }
        FIXED_THREAD_POOL_EXECUTOR = Executors.newFixedThreadPool(2, THREAD_FACTORY);
        INTERNAL_HANDLER = new InternalHandler();
        defaultExecutor = SERIAL_EXECUTOR;
    }

    public AsyncTask() {
        this.status = Status.PENDING;
        this.cancelled = new AtomicBoolean();
        this.taskInvoked = new AtomicBoolean();
        this.worker = new WorkerCallable<Params, Result>() {
            public final Result call() throws Exception {
                // Marking the task invoked before doInBackground lets done() know the result is
                // already posted. The positive priority value lowers this worker thread's
                // scheduling priority.
                AsyncTask.this.taskInvoked.set(true);
                android.os.Process.setThreadPriority(10);
                return AsyncTask.this.postResult(AsyncTask.this.doInBackground(this.params));
            }
        };
        this.future = new FutureTask<Result>(this.worker) {
            // Runs when the FutureTask completes or is cancelled. If call() never ran, for example
            // when cancelled while still queued, get() throws CancellationException and null is
            // posted so the task still reaches FINISHED. If call() did run, posting again would
            // deliver the result twice.
            protected final void done() {
                try {
                    Result result = get();
                    if (!AsyncTask.this.taskInvoked.get()) {
                        AsyncTask.this.postResult(result);
                    }
                } catch (InterruptedException e) {
                    Log.w("AsyncTask", e);
                } catch (ExecutionException e) {
                    // A failure inside doInBackground arrives as ExecutionException and is
                    // rethrown unchecked, with the original cause, on the executor thread.
                    throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
                } catch (CancellationException e) {
                    if (!AsyncTask.this.taskInvoked.get()) {
                        AsyncTask.this.postResult(null);
                    }
                }
            }
        };
    }

    private Result postResult(Result result) {
        INTERNAL_HANDLER.obtainMessage(1, new AsyncTaskResult(this, result)).sendToTarget();
        return result;
    }

    /**
     * Params are stored on the worker before exec.execute so that call() reads them. Calling this
     * a second time throws IllegalStateException, whether the first run is RUNNING or FINISHED.
     */
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        switch (this.status) {
            case RUNNING:
                throw new IllegalStateException("Cannot execute task: the task is already running.");
            case FINISHED:
                throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            default:
                this.status = Status.RUNNING;
                this.worker.params = params;
                exec.execute(this.future);
                return this;
        }
    }
}
