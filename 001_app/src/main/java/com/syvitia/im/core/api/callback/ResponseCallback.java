/*
 * Its convertResponse casts the raw response to T and delegates to convert. By default convert
 * returns that response unchanged, so subclasses override convert to map it.
 */
package com.syvitia.im.core.api.callback;

import com.syvitia.android.im.core.response.Response;
import com.syvitia.im.core.listener.ResultListener;

public class ResponseCallback<T extends Response> extends ResponseDispatcher {
    public ResponseCallback(ResultListener listener) {
        super(listener);
    }

    public T convert(int sessionId, String errMsg, int pkgId, T response) {
        return response;
    }

    @Override
    public Object convertResponse(int sessionId, String errMsg, int pkgId, Response response) {
        return convert(sessionId, errMsg, pkgId, (T) response);
    }
}
