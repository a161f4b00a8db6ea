/*
 * Holds one process-wide thread pool and one OkHttp client behind static getters. Double-checked
 * locking on the class object makes concurrent first calls create a single instance. The pool is
 * rebuilt whenever it is found shut down. The client field starts as a default OkHttpClient, and
 * getHttpClient builds one on the shared pool only if that field is null.
 */
package com.syvitia.app.common.image;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * 异步操作框架 （HttpClient 线程池）
 *
 */
public class HttpExecutors {
    private static volatile ExecutorService executor;
    private static volatile OkHttpClient httpClient = new OkHttpClient();
    /**
     * Core and maximum sizes are equal and the queue is unbounded, so the pool never grows past
     * poolSize * 2 and extra tasks wait in the queue instead of being rejected.
     */
    public static ExecutorService getExecutor() {
        if (executor == null || executor.isShutdown()) {
            synchronized (HttpExecutors.class) {
                if (executor == null || executor.isShutdown()) {
                    // Uses half the processors, at least 2. For example, 8 cores give up to 8
                    // threads, which time out when idle.
                    int poolSize = Math.max(2, Runtime.getRuntime().availableProcessors() / 2);
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(poolSize * 2, poolSize * 2, 30,
                            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                    pool.allowCoreThreadTimeOut(true);
                    executor = pool;
                }
            }
        }
        return executor;
    }
    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            synchronized (HttpExecutors.class) {
                if (httpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.dispatcher(new Dispatcher(getExecutor()));
                    httpClient = builder.build();
                }
            }
        }
        return httpClient;
    }
    /**
     * Each caller gets its own builder derived from the shared client, so changing it does not
     * alter the shared instance.
     */
    public static OkHttpClient.Builder newHttpClientBuilder() {
        return getHttpClient().newBuilder();
    }
}
