/*
 * Reports a push message's state to the server and works out the app state code sent with it.
 * handleIntent reads the extras that PushMessage.postNotification puts in its intent and passes
 * them to sendMessageState. sendMessageState fires a MessageStateRequest whose result
 * MessageReadLogger logs.
 */
package app.push.message;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.syvitia.util2.DeviceUtil;
import sdk.core.activity.BackgroundUtil;
import app.push.request.MessageStateRequest;

public class MessageReceiver {

    /**
     * Reads the message id and state from the intent and reports the state to the server.
     */
    public static void handleIntent(Intent intent) {

        //Read the status of the message.
        String messageId = intent.getExtras().getString("messageId");
        // Both extras must be present in the intent; the values are passed on unchanged, even when
        // null.
        String state = intent.getExtras().getString("messageState");
        Log.i("IGGMessageMarker", "Received messageId: " + messageId);
        Log.i("IGGMessageMarker", "State of queue to be updated to: " + state);
        sendMessageState(messageId, state);
    }

    public static void sendMessageState(final String messageId, final String messageState) {
        new MessageStateRequest().markMessageState(messageId, messageState, new MessageReadLogger());
    }

    public static String getAppStateCode(Context context) {
        // Offline and background both give "2"; only an app that is online and in the foreground
        // gives "5".
        String appState = "2";
        // The network check comes first, so an offline app in the foreground still reports "2".
        if (!DeviceUtil.isNetworkConnected(context)) {
            Log.i("IGGMessageMarker", "Received message when app is offline");
        } else if (BackgroundUtil.isAppInForeground(context)) {
            appState = "5";
            Log.i("IGGMessageMarker", "Received message when app in foreground");
        } else {
            Log.i("IGGMessageMarker", "Received message when app in background");
        }
        return appState;
    }
}
