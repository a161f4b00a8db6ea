package com.syvitia.im.core.api.a;

import com.syvitia.im.core.callback.ResultCallback;

/**
 * Delivers only the return code, boxed as Integer, instead of the response.
 */
public class RetCodeCallback<T> extends TransferCallback {

    @Override
    public Object transfer(int iRet, String errMsg, int iResponseCmdID, Object response) {
        return iRet;
    }

    public RetCodeCallback(ResultCallback ext) {
        super(ext);
    }
}
