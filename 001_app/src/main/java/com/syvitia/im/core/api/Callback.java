/*
 * Receives a request's result code, message, command id and typed response.
 */
package com.syvitia.im.core.api;

import com.syvitia.android.im.core.response.Response;

public interface Callback<T extends Response> {
    void onResult(int code, String message, int cmdId, T response);
}
