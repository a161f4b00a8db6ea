/*
 * Runs as a Callable task that turns one DataPacket result into exactly one Callback.onResult
 * call. A non-zero transport code is reported as -65535. A zero code with a base response is
 * replaced by the server's iRet and error text. Any exception thrown by the callback is sent to
 * ACRA and printed, then swallowed, so call always returns null.
 */
package com.syvitia.im.core.api;

import com.syvitia.util2.AppConfig;
import com.syvitia.android.im.core.response.Response;
import com.syvitia.android.im.msg.DataPacket;

import java.util.concurrent.Callable;

import org.acra.ACRA;

public final class ApiManager$1 implements Callable {
    final ApiManager apiManager;
    final int code;
    final String message;
    final DataPacket packet;
    final Callback callback;

    public ApiManager$1(ApiManager manager, int code, String message, DataPacket dataPacket, Callback callback) {
        this.apiManager = manager;
        this.code = code;
        this.message = message;
        this.packet = dataPacket;
        this.callback = callback;
    }

    @Override
    public final Object call() throws Exception {
        int resultCode = this.code;
        String resultMsg = this.message;
        Response response = null;
        if (this.packet != null) {
            response = this.packet.objRespTemp;
            // A transport code of -1 also reports the packet's response command id before the
            // result is mapped.
            if (this.code == -1) {
                ApiManager.reportLocation((int) this.packet.iResponseCmdID);
            }
            // Example: code 5 yields -65535; code 0 with iRet 3 yields 3 and the server's message.
            if (this.code != 0) {
                resultCode = -65535;
            } else if (!(response == null || response.tBaseResponse == null)) {
                resultCode = response.tBaseResponse.iRet;
                resultMsg = response.tBaseResponse.tErrMsg.pcBuff;
            }
        }
        try {
            // Without a packet, the original code and message pass through with command id 0 and a
            // null response.
            this.callback.onResult(resultCode, resultMsg, this.packet != null ? (int) this.packet.iResponseCmdID : 0, response);
        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e, AppConfig.DEBUG);
            e.printStackTrace();
        }
        return null;
    }
}
