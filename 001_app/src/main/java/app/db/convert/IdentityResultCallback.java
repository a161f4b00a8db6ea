/*
 * Passes the response payload through unchanged, so the wrapped CacheHolder receives exactly the
 * object the request delivered, together with its error code.
 */
package app.db.convert;

import app.listener.CacheHolder;

/** ResponseListener wrapper that raw not change content. */
public class IdentityResultCallback<T> extends AbstractResultCallback<T, T> {

    public IdentityResultCallback(CacheHolder<T> originCb) {
        super(originCb);
    }

    @Override
    public T transform(int errorCode, String reqSign, int reqId, T t) {
        return t;
    }
}
