package app.net.request;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} that names its threads "AsyncTask #" followed by a running number.
 */
public final class TaskThreadFactory implements ThreadFactory {
    /**
     * Numbering starts at 1, so the first thread is "AsyncTask #1". The counter is atomic, so
     * concurrent calls get distinct numbers.
     */
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AsyncTask #" + threadCounter.getAndIncrement());
    }
}
