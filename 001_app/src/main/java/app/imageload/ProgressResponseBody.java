/*
 * Wraps an OkHttp response body so reading it reports progress: type and length come from the
 * original body, while source() returns a buffered stream over a ProgressSource that sends each
 * read's running total, keyed by the request URL, to the given listener.
 */
package app.imageload;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public BufferedSource bufferedSource;
    public String imageUrl;
    public ResponseBody originalBody;
    public ProgressListener2 progressListener;

    public ProgressResponseBody(String imageUrl, ResponseBody originalBody, ProgressListener2 progressListener) {
        this.imageUrl = imageUrl;
        this.originalBody = originalBody;
        this.progressListener = progressListener;
    }

    public static String getImageUrl(ProgressResponseBody progressResponseBody) {
        return progressResponseBody.imageUrl;
    }

    public static ProgressListener2 getProgressListener(ProgressResponseBody progressResponseBody) {
        return progressResponseBody.progressListener;
    }

    @Override
    public MediaType contentType() {
        return originalBody.contentType();
    }

    @Override
    public long contentLength() {
        return originalBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Wrapping once and caching means repeated source() calls share one counting stream, so
        // the total is neither reset nor split.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(originalBody.source()));
        }
        return bufferedSource;
    }

    public final Source wrapSource(Source delegate) {
        return new ProgressSource(this, delegate);
    }


}
