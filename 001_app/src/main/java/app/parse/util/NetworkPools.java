/*
 * Holds the app's shared networking resources: one executor, rebuilt after it is shut down, one
 * OkHttpClient whose builder seeds per-call clients, and factories for separate pools. Both lazy
 * getters use double-checked locking on volatile fields, and the client fallback runs its
 * dispatcher on getExecutor's pool.
 */
package app.parse.util;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 用于网络请求流程的线程所相关池对象
 */
public class NetworkPools {
    public static volatile ExecutorService executor;
    public static volatile OkHttpClient httpClient = new OkHttpClient();

    /**
     * 获取网络请求，解析处理所在的线程池
     */
    public static ExecutorService getExecutor() {
        // The unsynchronised check keeps the common path lock-free, and the second check inside
        // the lock stops two threads that both saw null or a shut-down pool from each building
        // one.
        if (executor == null || executor.isShutdown()) {
            synchronized (NetworkPools.class) {
                if (executor == null || executor.isShutdown()) {
                    // For example, 8 processors give max(2, 4) = 4, so 8 threads; 1 to 5
                    // processors hit the floor of 2, so 4 threads.
                    int poolSize = Math.max(2, Runtime.getRuntime().availableProcessors() / 2);
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(poolSize * 2, poolSize * 2,
                            30L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue());
                    // Lets core threads exit after 30 seconds idle too, so an unused pool keeps no
                    // threads alive.
                    pool.allowCoreThreadTimeOut(true);
                    executor = pool;
                }
            }
        }
        return executor;
    }

    /**
     * OkHttp builders made from an existing client share its connection pool and dispatcher, so
     * callers can change timeouts or interceptors without altering the shared client.
     */
    public static OkHttpClient.Builder newHttpClientBuilder() {
        return getHttpClient().newBuilder();
    }

    public static OkHttpClient getHttpClient() {
        // The field is set when the class loads, so this branch runs only after something assigns
        // null to it.
        if (httpClient == null) {
            synchronized (NetworkPools.class) {
                if (httpClient == null) {
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    clientBuilder.dispatcher(new Dispatcher(getExecutor()));
                    httpClient = clientBuilder.build();
                }
            }
        }
        return httpClient;
    }

    public static ExecutorService createDefaultExecutor() {
        return createThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    }

    public static ExecutorService createThreadPool(int threadCount) {
        return new ThreadPoolExecutor(threadCount, 2 * threadCount + 1,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue());
    }
}
