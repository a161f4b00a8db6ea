package app.chat.send;

import com.syvitia.android.im.jni.JavaCallCHelper;

import app.listener.chat.ChatListener;
import app.presenter.CallbackPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes a direct-send status for a user to the native layer as JSON.
 */
public class DirectSendHelper extends CallbackPresenter<ChatListener> {

    public void sendDirectStatus(String username, int status) {
        JSONObject msgDirect = new JSONObject();
        try {
            // The key names are kept exactly as spelled.
            msgDirect.put("direct_seend_opt", 1);
            msgDirect.put("direct_seend_status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is sent even if a put failed, so it may lack a key.
        JavaCallCHelper.DirectSendClientBuss(username, msgDirect.toString());
    }
}
