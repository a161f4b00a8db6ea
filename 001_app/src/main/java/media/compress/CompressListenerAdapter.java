/*
 * Bridges the MediaTranscoder listener used below API 21 to CompressCallback, passing failure to
 * onError and completion to onSuccess, and skipping both when no callback was given.
 */
package media.compress;

import net.ypresto.androidtranscoder.MediaTranscoder;

/**
 * Android 5.0 以下压缩的回调适配
 */
public final class CompressListenerAdapter implements MediaTranscoder.Listener {
    public final VideoCompressUtils.CompressCallback listener;

    public CompressListenerAdapter(VideoCompressUtils.CompressCallback listener) {
        this.listener = listener;
    }

    /**
     * Left empty, so only failure and completion reach the listener.
     */
    @Override
    public void onTranscodeCanceled() {

    }

    /**
     * Progress values are dropped because CompressCallback has no progress method.
     */
    @Override
    public void onTranscodeProgress(double v) {

    }

    @Override
    public void onTranscodeFailed(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void onTranscodeCompleted() {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
