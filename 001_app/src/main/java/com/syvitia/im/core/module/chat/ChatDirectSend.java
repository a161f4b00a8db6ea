/*
 * Packs the given status, with the option field fixed at 1, into a JSON string and passes it with
 * the chat peer to the native layer.
 */
package com.syvitia.im.core.module.chat;

import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.callback.chat.ChatCallback;
import com.syvitia.im.core.module.ListenerModule;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatDirectSend extends ListenerModule<ChatCallback> {
    public static void setDirectSendStatus(String chatFrient, int status) {
        JSONObject valObj = new JSONObject();
        try {
            valObj.put("direct_seend_opt", 1);
            valObj.put("direct_seend_status", status);
        } catch (JSONException e) {
            // A put failure is only printed, and the native call below still runs with whatever
            // the object holds.
            e.printStackTrace();
        }
        JavaCallC.DirectSendClientBuss(chatFrient, valObj.toString());
    }
}
