/*
 * Parses the JSON reply to a message state request and reports the outcome to a
 * MessageReadCallback. The possible outcomes are success, a server error code, a rejected update,
 * or a reply that can't be parsed. Each is reported as an IGGException built by ErrorFactory,
 * except success.
 */
package app.push.request;

import android.util.Log;

import com.syvitia.sdk.error.IGGException;

import app.push.error.ErrorFactory;
import com.syvitia.sdk.http.HttpRequester;

import org.json.JSONObject;

/**
 * Handles the response of the message state request.
 */
public class MessageReadResponseHandler implements HttpRequester.GeneralRequestListener {

    public final MessageStateRequest sender;
    public final MessageStateRequest.MessageReadCallback callback;

    public MessageReadResponseHandler(MessageStateRequest sender, MessageStateRequest.MessageReadCallback callback) {
        this.sender = sender;
        this.callback = callback;
    }

    @Override
    public void onGeneralRequestFinished(IGGException iggException,
                                         Integer statusCode,
                                         String responseString) {
        // The passed exception and status code are not checked; only the response body decides the
        // outcome.
        try {
            Log.i("IGGMobileDeviceService", "responseString: " + responseString);
            JSONObject jsonObject = new JSONObject(responseString);
            String errCode = jsonObject.getString("errCode");
            // errCode "0" means the call went through; the update itself counts only when
            // result.return.success is "1".
            if (errCode.equals("0")) {
                JSONObject returnObj = jsonObject.getJSONObject("result").getJSONObject("return");
                String success = returnObj.getString("success");
                if (success.equals("1")) {
                    callback.onMessageRead(IGGException.success());
                } else {
                    // Server accepted the call but success was not "1": code 211203, domain "10",
                    // underlying code 101.
                    IGGException exception = ErrorFactory.createErrorWithCode("211203", "10", 101);
                    callback.onMessageRead(exception);
                }
            } else {
                // The server's errCode becomes the underlying code; for example, "5" gives "5". A
                // non-numeric errCode throws here and ends in the catch below.
                IGGException exception = ErrorFactory.createErrorWithCode("211201", "10", Integer.parseInt(errCode));
                callback.onMessageRead(exception);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in the block, such as malformed JSON or a missing key, gives 211202 with
            // domain "20" and underlying code 301.
            IGGException exception = ErrorFactory.createErrorWithCode("211202", "20", 301);
            callback.onMessageRead(exception);
        }

    }
}
