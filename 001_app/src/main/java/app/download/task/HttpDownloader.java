/*
 * Runs tagged file downloads on OkHttp and keeps at most one live call per tag in runningCalls.
 * download checks the config, picks a client and hands off to downloadWithClient, which adds a
 * Range header for resumes and enqueues a FileDownloadCallback. The callback's result comes back
 * through notifyResult and dispatchResult, which call onFinish and clear the tag. cancelDownload
 * cancels and forgets the call for a tag, and isDownloading asks whether a live call exists.
 */
package app.download.task;

import android.text.TextUtils;
import android.util.Log;

import app.parse.util.NetworkPools;
import app.util.FileUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class HttpDownloader {
	
    /**
     * Keyed by RequestConfig.tag. A canceled call left here does not block a new download, since
     * downloadWithClient only reuses calls that are not canceled.
     */
    public static final ConcurrentHashMap<String, Call> runningCalls = new ConcurrentHashMap<String, Call>();
    
    /**
     * Lets a callback skip onStart, which then always lets the download go on.
     */
    public static abstract class SimpleProgressCallback<T> implements ProgressCallback<T> {
		@Override
		public boolean onStart(RequestConfig<T> config,long currentLange, long contentLength) {
			return true;
		}
	}
	
	public static interface ProgressCallback<T> {
		
		boolean onStart(RequestConfig<T> config, long currentLange, long contentLength);

        void onProgress(RequestConfig<T> config, long totalLength, long offset, long currentLength);

        void onFinish(RequestConfig<T> config, boolean isSuccess, Throwable error, boolean isCancel);

	}
	
	public static class RequestConfig<T> {
		/**
		 * -1 means unset and leaves the timeout to the client from NetworkPools.
		 */
		public long readTimeout = -1;
        public long connectTimeout = -1;
        public File filePath;
        /**
         * true sends no Range header and writes the file from the start over any bytes already in
         * filePath.
         */
        public boolean fromStart = true;
		/**
		 * Required, together with url and filePath; it is the key in runningCalls.
		 */
		public String tag;
		public String url;
		public T extra;
	}
	
	/**
	 * Removing the entry here means dispatchResult finds nothing to clear when the canceled call
	 * reports.
	 */
	public static void cancelDownload(String tag){
        Log.d("OkHttpToolkit", "cancelDownload: " + tag);
        synchronized (runningCalls) {
            Call call = runningCalls.get(tag);
            if (call != null){
                call.cancel();
                runningCalls.remove(tag);
            }
        }
	}
	
	/**
	 * Returns the start of the range, or 0 when the header is missing, lacks "bytes", has no '-'
	 * or is not a number: "bytes 1000-4999/5000" gives 1000.
	 */
	public static long parseContentRange(String contentRange) {
		if (!(TextUtils.isEmpty(contentRange) || contentRange.indexOf("bytes") == -1)) {
		    contentRange = contentRange.substring(5).trim();
		    int firstRangeIndex = contentRange.indexOf('-');
		    if (firstRangeIndex != -1) {
		        try {
		            return Long.parseLong(contentRange.substring(0, firstRangeIndex));
		        } catch (Exception e) {
		        }
		    }
		} 
		return 0;
	}
	
	public static boolean isDownloading(String tag) {
        synchronized (runningCalls) {
            Call runnable = runningCalls.get(tag);
            return runnable != null && !runnable.isCanceled();
        }
	}
	
    public static <T> void notifyResult(final RequestConfig<T> config, final ProgressCallback<T> listener, boolean isSuccess, Throwable t, boolean isCancel) {
        dispatchResult(config, listener, isSuccess, t, isCancel);
    }
	
	public static <T> OkHttpClient createClient(RequestConfig<T> config) {
	    OkHttpClient client;
	    // When both timeouts are unset, the shared client is reused; otherwise a new client is
	    // built with only the timeouts that are set.
	    if (config.readTimeout == -1 && config.connectTimeout == -1) {
	        client = NetworkPools.getHttpClient();
        } else {
            OkHttpClient.Builder mbuilder = NetworkPools.newHttpClientBuilder();
            if (config.connectTimeout != -1) {
                mbuilder.connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS);
            }
            if (config.readTimeout != -1) {
                mbuilder.readTimeout(config.readTimeout, TimeUnit.MILLISECONDS);
            }
            client = mbuilder.build();
        }
		return client;
	}
	
	public static <T> boolean isConfigValid(RequestConfig<T> config) {
	    if (config == null || TextUtils.isEmpty(config.url) || TextUtils.isEmpty(config.tag) || config.filePath == null) {
	        return false;
	    } else {
	        return true;
	    }
	}
	
	public static <T> Call download(final RequestConfig<T> config, final ProgressCallback<T> listener) {
	    if (!isConfigValid(config)) {
	        return null;
	    }
	    OkHttpClient client = createClient(config);
	    return downloadWithClient(config, client, listener);
	}
	
    public static <T> Call downloadWithClient(final RequestConfig<T> config, final OkHttpClient client, final ProgressCallback<T> listener) {
        if (client == null || !isConfigValid(config)) {
            return null;
        }
        //不重复下载
        Call runnable = runningCalls.get(config.tag);
        // A live call for the same tag is returned as it is, and the new listener is not attached
        // to it.
        if (runnable != null && !runnable.isCanceled()) {
            return runnable;
        }
        String path = config.url;
        Request.Builder mbuilder = new Request.Builder();
        mbuilder.url(path);
        mbuilder.get();
        mbuilder.tag(config);
        long resumeOffset = 0;
        File targetFile = FileUtils.getValidFile(config.filePath);
        // A resume sends "bytes=N-", where N is the current file size; a size of 0 sends no Range
        // header.
        if (!config.fromStart) {
            resumeOffset = FileUtils.getFileSize(targetFile);
            if (resumeOffset > 0) {
                mbuilder.addHeader("RANGE", "bytes=" + resumeOffset + "-");
            }
        }
        Request request = mbuilder.build();
        Call call = null;
        try {
            call = client.newCall(request);
            // Registered before enqueue so that a cancelDownload issued right away can find it.
            runningCalls.put(config.tag, call);
            call.enqueue(new FileDownloadCallback(config, listener, resumeOffset, targetFile, client));
        } catch (Exception e) {
            e.printStackTrace();
            // A failure to create or enqueue the call is reported through the same path as a
            // network error.
            notifyResult(config, listener, false, e, false);
        }
        return call;
    }
    
    public static <T> void dispatchResult(RequestConfig<T> config, final ProgressCallback<T> listener, boolean isSuccess, Throwable t, boolean isCancel) {
        if (listener != null)
            listener.onFinish(config, isSuccess, t, isCancel);
        // Cleared after the result of the call made for this config, so a later download with the
        // same tag can start.
        Call current = runningCalls.get(config.tag);
        // Compares the request's tag with this config by identity, so an entry already replaced by
        // a newer call under the same tag is left alone.
        if (current != null && current.request().tag() == config) {
            runningCalls.remove(config.tag, current);
        }
    }
    
}
