/*
 * Reacts to URL config replies for the web-launched chat room activity, and always lets the base
 * class handle each reply or refresh first. Reply codes other than the two handled ones are only
 * logged.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomFromWebActivity;

import app.error.ErrorMessages;
import app.listener.urlconfig.UrlConfigListenerImpl;
import com.syvitia.util2.LogUtils;

/**
 * Url config listener for ChatRoomFromWebActivity.
 * <ul>
 *   <li>Code 101 - calls ChatRoomFromWebActivity.onSocketConnected(activity)</li>
 *   <li>Code 102 - hides the wait dialog and reports a "disconnect" failure</li>
 *   <li>onUrlConfigRefresh - after 500ms runs ChatRoomFromWebRetryTask</li>
 * </ul>
 */
public class ChatRoomFromWebSocketListener extends UrlConfigListenerImpl {
    public final ChatRoomFromWebActivity activity;

    public ChatRoomFromWebSocketListener(ChatRoomFromWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlConfigReply(int iRet, String socketAddr) {
        super.onUrlConfigReply(iRet, socketAddr);
        LogUtils.debugLink("============================ login--onSocketConn iRet = " + iRet);
        if (iRet == 101) {
            ChatRoomFromWebActivity.onSocketConnected(activity);
        } else if (iRet == 102) {
            // On the failure path the wait dialog closes before the toast and the login-failed
            // call, so no spinner stays over the error.
            activity.showWaiting(false);
            ErrorMessages.toastNetErrorIfStale();
            ChatRoomFromWebActivity.onLoginFailed(activity, iRet, "disconnect");
        }
    }

    @Override
    public void onUrlConfigRefresh() {
        super.onUrlConfigRefresh();
        // Posting to the activity's handler delays logout and re-login by 500 ms instead of
        // running them inside this callback.
        ChatRoomFromWebActivity.getHandler(activity).postDelayed(new ChatRoomFromWebRetryTask(this), 500L);
    }
}
