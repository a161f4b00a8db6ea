/*
 * Logs the result of reporting a message state. MessageReceiver passes it as the callback to
 * MessageStateRequest.
 */
package app.push.message;

import android.util.Log;

import com.syvitia.sdk.error.IGGException;

import app.push.request.MessageStateRequest;

public final class MessageReadLogger implements MessageStateRequest.MessageReadCallback {
    @Override
    public void onMessageRead(final IGGException iggException) {
        // Each path in MessageReadResponseHandler passes a non-null exception, so this call needs
        // no null check.
        if (iggException.isSuccess()) {
            Log.i("IGGMessageMarker", "onMessageRead success");
        } else {
            Log.i("IGGMessageMarker", "onMessageRead failed");
        }
    }
}
