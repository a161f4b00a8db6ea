package media.compress;

import d.j.a.a.a.g_2;

/**
 * Android 5.0 以下压缩的回调适配
 */
public final class CompressListenerAdapter implements g_2.a_2 {
    public final VideoCompressUtils.CompressCallback listener;

    public CompressListenerAdapter(VideoCompressUtils.CompressCallback listener) {
        this.listener = listener;
    }

    /**
     * Left empty, so only a and za reach the listener.
     */
    @Override
    public void Jg() {

    }

    @Override
    public void c(double v) {

    }

    /**
     * Passes the exception to the listener, if one was given.
     */
    @Override
    public void a(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void za() {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
