/*
 * Turns a server-time reply into a Long for the wrapped ResultCallback: iServerTime when a body
 * came, or 0 when it is null. The error code, message and request code play no part, and
 * appUpdateModule is only stored.
 */
package com.syvitia.im.core.module.system;

import com.syvitia.android.im.core.response.GetServerTimeResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

/**
 * 包装服务器时间查询回调.
 */
public final class ServerTimeCallback extends TransferCallback {

    final AppUpdateModule appUpdateModule;

    public ServerTimeCallback(AppUpdateModule appUpdateModule, ResultCallback<Long> callback) {
        super(callback);
        this.appUpdateModule = appUpdateModule;
    }

    @Override
    protected final Object transfer(int errCode, String errMsg, int requestCode, Object response) {
        GetServerTimeResponse rsp = (GetServerTimeResponse) response;
        return rsp != null ? rsp.iServerTime : 0L;
    }

}
