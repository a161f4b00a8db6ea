/*
 * Delivers one request's outcome to its listener on a background thread, turning transport codes
 * and the server's base response into the code and message the listener sees.
 */
package app.net.api;

import com.syvitia.android.im.core.response.Response;
import com.syvitia.android.im.msg.DataPacket;

import app.resources.strings.CoreProvider;
import app.util.AppDebugFlags;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

import org.acra.ACRA;

public class ResponseTask implements Callable<Void> {

    public final ApiManager manager;
    public final int retCode;
    public final String errMsg;
    public final DataPacket packet;
    public final ResponseListener callback;

    public ResponseTask(ApiManager manager, int retCode, String errMsg, DataPacket packet, ResponseListener callback) {
        this.manager = manager;
        this.retCode = retCode;
        this.errMsg = errMsg;
        this.packet = packet;
        this.callback = callback;
    }

    @Override
    public Void call() {
        int code = retCode;
        String message = errMsg;
        Response response = null;
        if (packet != null) {
            response = packet.objRespTemp;
            // Any failure except the four codes listed here also gets a network diagnostics
            // report.
            if (retCode != 0 && retCode != -61185 && retCode != -61186 && retCode != -65534 && retCode != -65535) {
                ApiManager.logFailureFor(manager, message, retCode, packet);
            }
            if (retCode != 0) { // 通讯错误
                LogUtils.error("ApiManager", "N2A_SendDataPacket iRet = " + retCode + " iRequestCmdID = " + packet.iResponseCmdID);
                // Every transport failure reaches the listener as -65535 with the original
                // message, e.g. -1 from a failed send.
                code = -65535;
            } else if (response != null && response.tBaseResponse != null) {
                code = response.tBaseResponse.iRet;
                message = response.tBaseResponse.tErrMsg.pcBuff;
                CoreProvider.getInstance().getPubMsgManager().postRespNotify(code, message);
            }
        }

        try {
            callback.onResponse(code, message, packet != null ? (int) packet.iResponseCmdID : 0, response);
        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
            e.printStackTrace();
        }
        return null;
    }
}
