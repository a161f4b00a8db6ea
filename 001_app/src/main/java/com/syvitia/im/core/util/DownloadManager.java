/*
 * Runs resumable HTTP GET downloads to a file on OkHttp's async queue and reports start, progress
 * and finish to a listener. download picks or builds a client, then startDownload registers the
 * Call in a static map keyed by taskId before enqueueing it. cancelDownload and isDownloading read
 * that same map. The response callback streams the body to disk, restarts once without a range
 * after a 416, and ends through notifyResult, which calls onFinish and drops the map entry.
 */
package com.syvitia.im.core.util;

import android.text.TextUtils;
import android.util.Log;

import com.syvitia.app.common.image.HttpExecutors;
import com.syvitia.util2.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * OkHttp下载管理器.
 */
public final class DownloadManager {

    /** 下载中的Call. */
    private static final android.support.v4.util.ArrayMap<String, Call> downloadingCalls = new android.support.v4.util.ArrayMap<>();


    /**
     * All three of url, taskId and targetFile must be set; startDownload checks this again because
     * it can be reached with any request.
     */
    private static <T> boolean isValid(DownloadRequest<T> request) {
        return request != null
                && !TextUtils.isEmpty(request.url)
                && !TextUtils.isEmpty(request.taskId)
                && request.targetFile != null;
    }

    /**
     * 从参数创建下载请求并执行下载.
     *
     * @param request 下载请求参数
     * @param listener 下载事件监听器
     * @return 执行下载的Call, 出错时返回null
     */
    public static <T> Call download(DownloadRequest<T> request, DownloadListener<T> listener) {
        if (!isValid(request)) {
            return null;
        }

        OkHttpClient client;
        // When both timeouts are -1 the shared client is reused; otherwise a separate client is
        // built that overrides only the timeouts that were set.
        if (request.connectTimeout == -1 && request.readTimeout == -1) {
            client = HttpExecutors.getHttpClient();
        } else {
            OkHttpClient.Builder builder = HttpExecutors.newHttpClientBuilder();
            if (request.connectTimeout != -1) {
                builder.connectTimeout(request.connectTimeout, TimeUnit.MILLISECONDS);
            }
            if (request.readTimeout != -1) {
                builder.readTimeout(request.readTimeout, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }

        return startDownload(request, client, listener);
    }

    private static <T> Call startDownload(final DownloadRequest<T> request,
            final OkHttpClient client, final DownloadListener<T> listener) {
        if (client == null || !isValid(request)) {
            return null;
        }
        Call call;
        // A taskId already mapped to a live call gets that call back, so a second download for the
        // same task is not started.
        synchronized (downloadingCalls) {
            call = downloadingCalls.get(request.taskId);
        }
        if (call != null && !call.isCanceled()) {
            return call;
        }

        // 创建Request
        final String url = request.url;
        Request.Builder builder = new Request.Builder().url(url).method("GET", null);
        final File targetFile = FileUtils.prepareFile(request.targetFile, false, false);
        final long initialOffset;
        // Resuming is off by default (skipResume defaults to true); when it is on, the bytes
        // already on disk set the range start, e.g. 4096 bytes on disk sends "bytes=4096-".
        if (!request.skipResume) {
            initialOffset = FileUtils.getFileSize(targetFile);
            if (initialOffset > 0) {
                builder.addHeader("RANGE", "bytes=" + initialOffset + "-");// 断点恢复
            }
        } else {
            initialOffset = 0;
        }
        Request httpRequest = builder.build();

        call = null;
        try {
            // The call is registered before it is enqueued, so cancelDownload and isDownloading
            // can see it at once.
            call = client.newCall(httpRequest);
            synchronized (downloadingCalls) {
                downloadingCalls.put(request.taskId, call);
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Passing isCanceled lets the listener tell a cancelDownload from a network
                    // error.
                    notifyResult(request, listener, false, e, call.isCanceled());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    boolean success = false;
                    Throwable error = null;
                    boolean resume = false;
                    BufferedSink sink = null;
                    FileOutputStream fos = null;
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        long totalCount = body.contentLength();
                        BufferedSource source = body.source();

                        long startOffset = 0;
                        // Resume is kept only if the server echoes a Content-Range with a start
                        // above zero; a server that ignores the range gives 0 here and the file is
                        // rewritten from the beginning.
                        resume = initialOffset > 0;
                        if (resume) {
                            startOffset = parseRangeStart(response.header("Content-Range"));
                            resume = startOffset > 0;
                        }
                        // A listener that returns false aborts here; this path returns without
                        // notifyResult, so onFinish is not called for it.
                        if (listener != null && !listener.onStart(request, startOffset, totalCount)) {
                            call.cancel();
                            body.close();
                            return;
                        }

                        if (resume) {
                            // On a resumed reply contentLength counts only the remaining bytes, so
                            // the offset is added: 4096 on disk plus 6000 sent gives 10096.
                            if (totalCount != 0) { //统一处理，仍然检查返回报文
                                totalCount += initialOffset;
                            } else {
                                resume = false;
                            }
                        }
                        // With a total of zero or less nothing is written and success stays false.
                        if (totalCount > 0) {
                            if (!resume) {
                                startOffset = 0;
                            }
                            long current = startOffset;
                            try {
                                // 写文件
                                fos = new FileOutputStream(targetFile, resume);
                                sink = Okio.buffer(Okio.sink(fos));
                                long bytesRead;
                                // Each pass reads up to 2048 bytes into the sink buffer, pushes
                                // full segments to the file, and reports current as startOffset
                                // plus the bytes read so far.
                                while ((bytesRead = source.read(sink.buffer(), 2048L)) != -1) {
                                    current += bytesRead;
                                    sink.emitCompleteSegments();
                                    if (listener != null) {
                                        listener.onProgress(request, totalCount, startOffset, current);
                                    }
                                }
                                sink.writeAll(source);
                                // The flush writes whatever partial segment is still buffered
                                // after the loop ends.
                                sink.flush();
                                success = true;
                            } catch (Throwable e) {
                                e.printStackTrace();
                                error = e;
                            } finally {
                                FileUtils.close(sink);
                                FileUtils.close(fos);
                            }
                        }
                    } else {
                        // A 416 means the saved range cannot be served, so the partial file is
                        // deleted and the same request is sent again without RANGE, reusing this
                        // callback.
                        if (response.code() == 416 && !call.isCanceled()) {
                            targetFile.delete();
                            // 重新下载
                            Request.Builder builder = response.request().newBuilder();
                            Request newRequest = builder.removeHeader("RANGE").build();
                            if (!call.isCanceled()) {
                                Call newCall = client.newCall(newRequest);
                                newCall.enqueue(this);
                                synchronized (downloadingCalls) {
                                    // The retry call replaces the old map entry so cancelDownload
                                    // and isDownloading reach it; onFinish will come from the
                                    // retry, not from this response.
                                    downloadingCalls.put(request.taskId, newCall);
                                }
                                response.body().close();
                                return;
                            }
                        }
                    }
                    response.body().close();
                    // Other failing HTTP codes end here with success false and a null error.
                    notifyResult(request, listener, success, error, call.isCanceled());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while creating or enqueueing the call is reported as not canceled, and the
            // returned call may then be null.
            notifyResult(request, listener, false, e, false);
        }
        return call;
    }

    // 提取文件开始的位置
    private static long parseRangeStart(String header) {
        // A Content-Range such as "bytes 4096-10095/10096" loses its first five characters, is
        // trimmed, and the part before '-' is parsed to 4096; a missing or malformed header gives
        // 0.
        if (!TextUtils.isEmpty(header) && header.indexOf("bytes") != -1) {
            header = header.substring(5).trim();
            int index = header.indexOf('-');
            if (index != -1) {
                try {
                    return Long.parseLong(header.substring(0, index));
                } catch (Exception e) {
                }
            }
        }
        return 0;
    }

    private static <T> void notifyResult(DownloadRequest<T> request, DownloadListener<T> listener,
                                         boolean success, Throwable error, boolean canceled) {
        if (listener != null) {
            // onFinish runs before the entry is removed, so isDownloading can still see the task
            // during the callback.
            listener.onFinish(request, success, error, canceled);
        }
        synchronized (downloadingCalls) {
            downloadingCalls.remove(request.taskId);
        }
    }

    /** 取消下载. */
    public static void cancelDownload(String taskId) {
        Log.d("OkHttpToolkit", "cancelDownload: " + taskId);
        synchronized (downloadingCalls) {
            Call call = downloadingCalls.get(taskId);
            if (call != null) {
                // Canceling makes OkHttp finish the call through onFailure, which then reports
                // canceled as true.
                call.cancel();
                downloadingCalls.remove(taskId);
            }
        }
    }

    /** 查询下载是否还在继续. */
    public static boolean isDownloading(String taskId) {
        synchronized (downloadingCalls) {
            Call call = downloadingCalls.get(taskId);
            // A canceled call still in the map counts as not downloading.
            if (call != null && !call.isCanceled()) {
                return true;
            }
        }
        return false;
    }


    /** 下载请求参数. */
    public static final class DownloadRequest<T> {
        /** 下载任务ID, 用于查询/取消下载任务, 此项必填. */
        public String taskId;
        /** 下载地址, 此项必填. */
        public String url;
        /** 下载保存路径, 此项必填. */
        public File targetFile;
        /** 如果之前下载过可以避免重新下载, 需下载服务器端支持Content-Range. */
        public boolean skipResume = true;
        /** 读取流时超时(ms), -1表示不设置. */
        public long readTimeout = -1;
        /** 创建连接超时(ms), -1表示不设置. */
        public long connectTimeout = -1;
        /** 开发者附加的数据. */
        public T userData;
    }

    /** {@link DownloadManager#download(DownloadRequest, DownloadListener)} 事件监听器. */
    public interface DownloadListener<T> {
        /**
         * 开始下载. 返回false终止下载.
         */
        boolean onStart(DownloadRequest<T> request, long startOffset, long totalCount);

        /**
         * 报告下载进度.
         */
        void onProgress(DownloadRequest<T> request, long totalCount, long startOffset, long current);

        /**
         * 下载完成.
         */
        void onFinish(DownloadRequest<T> request, boolean success, Throwable error, boolean canceled);
    }

    /** {@link DownloadListener}适配类. */
    public abstract static class DefaultDownloadListener<T> implements DownloadListener<T> {
        /**
         * 开始下载.
         */
        @Override
        public final boolean onStart(DownloadRequest<T> request, long startOffset, long totalCount) {
            // onStart is final and always returns true, so subclasses supply only onProgress and
            // onFinish and can never abort at start.
            return true;
        }
    }
}
