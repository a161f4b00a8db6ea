/*
 * Holds one static thread pool that every caller of getExecutor shares, sized from the processor
 * count. With 4 processors it keeps 5 core threads, may grow to 9, and lets the extra threads end
 * after 1 second idle.
 */
package app.net.request;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncTaskExecutor {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Holds at most 128 waiting tasks; threads beyond the core size start only once this queue is
     * full.
     */
    public static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<>(128);

    public static final ThreadFactory THREAD_FACTORY = new AsyncTaskThreadFactory();

    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE,
            1,
            TimeUnit.SECONDS,
            POOL_WORK_QUEUE,
            THREAD_FACTORY);

    public static Executor getExecutor() {
        return THREAD_POOL_EXECUTOR;
    }
}
