/*
 * Tells listeners how a chat scene list sync ended, judging only by the response code held since
 * construction and never by the Boolean result passed in.
 */
package app.chat.send;

import com.syvitia.android.im.msg.GetChatSceneListRespone;

import app.listener.chat.ChatEventListener;
import app.task.listener.ResultListenerTask;

public class ChatSceneSyncCallback extends ResultListenerTask<Boolean, ChatEventListener> {
    public final ChatBgManager manager;
    public final GetChatSceneListRespone response;

    public ChatSceneSyncCallback(ChatBgManager manager, GetChatSceneListRespone response) {
        this.manager = manager;
        this.response = response;
    }

    @Override
    public void notifyListener(Boolean result, ChatEventListener listener) throws Exception {
        int code = response.nRetCode;
        // Zero counts as success and fires onChatCleared, while any other code is passed on
        // unchanged along with the response's error message.
        if (code == 0) {
            listener.onChatCleared();
        } else {
            listener.onChatEvent(code, response.getErrMsg());
        }
    }
}
