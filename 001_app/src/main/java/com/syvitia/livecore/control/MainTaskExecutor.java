/*
 * Runs background work on a ThreadPoolExecutor built once in the constructor, whose threads come
 * from a private factory that numbers them in order of creation. Callers hand Runnables to
 * execute, which rejects null and queues the rest on the shared pool.
 */
package com.syvitia.livecore.control;

import com.syvitia.livecore.control.baseInterface.ThreadExecutor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 任务处理.
 */
public class MainTaskExecutor implements ThreadExecutor
{
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    /**
     * Core thread count; because the work queue has no capacity limit, tasks beyond these busy
     * threads wait in the queue rather than starting new threads.
     */
    private static final int INITIAL_POOL_SIZE         = 3;
    private static final int MAX_POOL_SIZE             = 7;
    private static final int KEEP_ALIVE_TIME           = 10; // Sets the amount of time an idle thread waits before terminating

    private final BlockingQueue<Runnable> myWorkQueue;
    private final ThreadPoolExecutor      threadPoolExecutor;
    private final ThreadFactory           threadFactory;

    @Inject
    public MainTaskExecutor()
    {
        myWorkQueue = new LinkedBlockingQueue<>();
        threadFactory = new TaskThreadFactory();
        threadPoolExecutor = new ThreadPoolExecutor(INITIAL_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT, myWorkQueue, threadFactory);
    }

    @Override
    public void execute(Runnable runnable)
    {
        if (runnable == null)
        {
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        }
        if (runnable != null)
        {
            threadPoolExecutor.execute(runnable);
        }
    }

    private static class TaskThreadFactory implements ThreadFactory
    {

        private static final String THREAD_NAME = "pocketlive_";

        private int counter = 0;

        @Override
        public synchronized Thread newThread(Runnable runnable)
        {
            // Post-increment names threads pocketlive_0, pocketlive_1 and so on; synchronized
            // keeps two threads created at the same moment from getting the same number.
            return new Thread(runnable, THREAD_NAME + (counter++));
        }
    }
}
