/*
 * TransferCallback that discards the response and passes the result code itself as the callback's
 * result.
 */
package com.syvitia.im.core.api.a;

import com.syvitia.im.core.callback.ResultCallback;

public class RetCodeCallback<T> extends TransferCallback<T, Integer> {

    @Override
    public Integer transfer(int iRet, String errMsg, int iResponseCmdID, T response) {
        return iRet;
    }

    public RetCodeCallback(ResultCallback ext) {
        super(ext);
    }
}
