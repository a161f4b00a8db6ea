/*
 * Receives a request's result code, message, response command id and response.
 */
package com.syvitia.im.core.api;

public interface ResponseCallback<T> {
    void onResponse(int iRet, String errMsg, int iResponseCmdID, T response);
}
