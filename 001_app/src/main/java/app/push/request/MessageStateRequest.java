/*
 * Posts a message's id and state code to the push server's set_msg_opened endpoint as the
 * parameters qid and q_status. The reply goes through MessageReadResponseHandler to the caller's
 * callback.
 */
package app.push.request;

import android.util.Log;

import com.syvitia.sdk.error.IGGException;

import sdk.device.ServerUrls;
import app.net.request.DefaultRequestHeaders;
import com.syvitia.sdk.http.HttpRequester;

import java.util.HashMap;

/**
 * Reports the state of a push message to the server.
 */
public class MessageStateRequest extends HttpRequester {

    public void markMessageState(
            final String messageId,
            final String messageStateCode,
            final MessageReadCallback callback) {

        String url = ServerUrls.buildPushUrl("/api/set_msg_opened.php");
        Log.i("IGGMobileDeviceService", String.format("Mark state of message %s with %s", messageId, messageStateCode));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("qid", messageId);
        params.put("q_status", messageStateCode);

        // The handler receives this request and the callback, and calls the callback once the POST
        // completes.
        super.postRequest(url, params, new DefaultRequestHeaders(), new MessageReadResponseHandler(this, callback));
    }

    /**
     * Receives the result of the message state request.
     */
    public interface MessageReadCallback {
        /**
         * Receives either a success exception or an error from ErrorFactory;
         * MessageReadResponseHandler picks the codes.
         */
        void onMessageRead(IGGException iggException);
    }
}
