package app.imageload;

import i.C;
import i.M;
import j.h_2;
import j.q;
import j.x;

/**
 * Wraps the original body's source to report progress under imageUrl. The other two overrides
 * delegate to the original body.
 */
public class ProgressResponseBody extends M {

    public h_2 bufferedSource;
    public String imageUrl;
    public M originalBody;
    public ProgressListener2 progressListener;

    public ProgressResponseBody(String imageUrl, M originalBody, ProgressListener2 progressListener) {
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
    public C EEb() {
        return originalBody.EEb();
    }

    @Override
    public long DEb() {
        return originalBody.DEb();
    }

    @Override
    public h_2 source() {
        // Created once and cached. Repeated calls share one ProgressSource and its byte count, and
        // the original source is wrapped only once.
        if (bufferedSource == null) {
            bufferedSource = q.c(wrapSource(originalBody.source()));
        }
        return bufferedSource;
    }

    public final x wrapSource(x delegate) {
        return new ProgressSource(this, delegate);
    }


}
