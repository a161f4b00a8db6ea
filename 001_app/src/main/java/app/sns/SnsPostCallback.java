/*
 * Forwards the network response to a moment post to the manager's post-result handler. When there
 * is a response body, it passes the call's code with the body's client id, object and error text,
 * so tBaseResponse and its tErrMsg must be non-null. When there is no body, it substitutes -1, the
 * client id kept from the request, a new empty SnsObject and an empty message, so the handler
 * never gets a null object.
 */
package app.sns;

import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.android.im.core.response.SnsPostResponse;

import app.net.api.ResponseListener;
import com.syvitia.util2.LogUtils;

public class SnsPostCallback implements ResponseListener<SnsPostResponse> {

    public final SnsManager snsManager;
    public final String clientId;

    public SnsPostCallback(SnsManager snsManager, String clientId) {
        this.snsManager = snsManager;
        this.clientId = clientId;
    }

    @Override
    public void onResponse(int iRet, String retMsg, int reserve, SnsPostResponse snsPostResponse) {
        LogUtils.error("SnsModule", "snsPostRequest.iRet:" + iRet);
        if (snsPostResponse != null) {
            SnsManager.handlePostResultOf(snsManager, iRet, snsPostResponse.pcClientId, snsPostResponse.tSnsObject, snsPostResponse.tBaseResponse.tErrMsg.pcBuff);
        } else {
            SnsManager.handlePostResultOf(snsManager, -1, clientId, new SnsObject(), "");
        }
    }
}
