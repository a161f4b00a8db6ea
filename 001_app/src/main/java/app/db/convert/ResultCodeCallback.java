/*
 * Discards the response payload and reports the request's error code as the result value, so the
 * listener receives that code twice.
 */
package app.db.convert;

import app.listener.CacheHolder;

public class ResultCodeCallback<T> extends AbstractResultCallback<T, Integer> {

    public ResultCodeCallback(CacheHolder<Integer> originCb) {
        super(originCb);
    }

    @Override
    public Integer transform(int errorCode, String reqSign, int reqId, T t) {
        return errorCode;
    }
}
