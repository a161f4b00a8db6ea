/*
 * Logs a debug line when a translate-info post succeeds. Failed replies produce no log, and
 * nothing is passed on to other callbacks.
 */
package app.chat.send;

import com.syvitia.android.im.core.response.SetTranslateInfoResponse;

import app.net.api.ResponseListener;
import com.syvitia.util2.LogUtils;

public class TranslatePostCallback
        implements ResponseListener<SetTranslateInfoResponse> {
    public final ChatMsgSender sender;

    public TranslatePostCallback(ChatMsgSender sender) {
        this.sender = sender;
    }

    @Override
    public void onResponse(int retCode, String retMsg, int reserve, SetTranslateInfoResponse resp) {
        if (retCode == 0) {
            LogUtils.debugLink("Translate post : success");
        }
    }
}
