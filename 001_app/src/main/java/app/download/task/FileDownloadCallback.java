/*
 * Writes an OkHttp response body to the target file, appending when a ranged request was answered
 * with a Content-Range, and reports progress through the ProgressCallback. A 416 reply deletes the
 * local file and retries the same request without its Range header, reusing this callback. Every
 * other ending goes to HttpDownloader.notifyResult, except when onStart refuses the download.
 */
package app.download.task;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import app.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileDownloadCallback implements Callback {

    public final long resumeOffset;
    public final HttpDownloader.RequestConfig config;
    public final HttpDownloader.ProgressCallback listener;
    public final File targetFile;
    public final OkHttpClient client;

    public FileDownloadCallback(HttpDownloader.RequestConfig config, HttpDownloader.ProgressCallback listener, long resumeOffset, File targetFile, OkHttpClient client) {
        this.config = config;
        this.listener = listener;
        this.resumeOffset = resumeOffset;
        this.targetFile = targetFile;
        this.client = client;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        HttpDownloader.notifyResult(config, listener, false, e, call.isCanceled());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Request request;
        boolean isSuccessful = false;
        Throwable finalError = null;
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            long totalLength = body.contentLength();
            BufferedSource is = body.source();
            long currentLange = 0;
            // A resume needs both a non-empty local file and a Content-Range start above zero;
            // otherwise the server sent the whole file, and it is written from the start over the
            // old bytes.
            boolean isResume = resumeOffset > 0;
            if (isResume) {
                long offset = HttpDownloader.parseContentRange(response.header("Content-Range"));
                if (offset > 0) {
                    currentLange = offset;
                } else {
                    isResume = false;
                }
            }
            // onStart gets the body length before the offset is added. Refusing cancels the call
            // and returns, so the listener gets no onFinish from this callback.
            if (listener != null && !listener.onStart(config, currentLange, totalLength)) {
                call.cancel();
                response.close();
                return;
            }
            if (isResume) {
                if (totalLength == 0) {
                    isResume = false;
                } else {
                    // Adds resumeOffset, the local file size, so progress is measured against the
                    // whole file: 1000 bytes kept plus 4000 sent gives 5000.
                    totalLength += resumeOffset;
                }
            }
            // An unknown length (-1) or an empty body writes nothing and is reported as a failure
            // with no error.
            if (totalLength > 0) {
                if (!isResume) {
                    currentLange = 0;
                }
                BufferedSink os = null;
                FileOutputStream fos = null;
                try {
                    // The file is opened in append mode only for a resume.
                    fos = new FileOutputStream(targetFile, isResume);
                    os = Okio.buffer(Okio.sink(fos));
                    long bytesRead = 0;
                    long readLength;
                    while (-1 != (readLength = is.read(os.buffer(), 2048L))) {
                        os.emitCompleteSegments();
                        bytesRead += readLength;
                        if (listener != null) {
                            // The offset reported is the current position plus the bytes read in
                            // this response, for example 1000 + 1500 = 2500.
                            listener.onProgress(config, totalLength, currentLange, currentLange + bytesRead);
                        }
                    }
                    os.writeAll(is);
                    os.flush();
                    isSuccessful = true;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    finalError = throwable;
                } finally {
                    FileUtils.close(os);
                    FileUtils.close(fos);
                }
            }
        } else if (response.code() == 416) {
            response.close();
            // 416：删除本地文件，不带 range 重新请求
            if (!call.isCanceled()) {
                // The requested range starts at or past the end of the server's file, so the local
                // file is dropped and the retry asks for the whole file. The retry replaces the
                // runningCalls entry under the same tag and keeps config as its request tag.
                // resumeOffset keeps its old value, so the new response is treated as a resume
                // only if it carries a Content-Range.
                targetFile.delete();
                request = response.request().newBuilder()
                        .removeHeader("RANGE")//移除之前请求的range
                        .build();
                if (!call.isCanceled()) {
                    Call newCall = client.newCall(request);
                    HttpDownloader.runningCalls.put(config.tag, newCall);
                    newCall.enqueue(this);
                    return;
                }
            }
        }
        response.close();
        // Non-success codes other than 416 also end here, as failures with no error.
        HttpDownloader.notifyResult(config, listener, isSuccessful, finalError, call.isCanceled());
    }

}
