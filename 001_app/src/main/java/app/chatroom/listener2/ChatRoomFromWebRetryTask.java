/*
 * Delayed retry step posted by the socket listener after a URL config refresh: it logs the
 * activity out first and then restarts login, so the new login begins from a logged-out state.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomFromWebActivity;

import app.startup.AppController;

/**
 * Runnable that logs out and then lets the activity log in again.
 */
public class ChatRoomFromWebRetryTask implements Runnable {
    public final ChatRoomFromWebSocketListener chatRoomFromWebSocketListener;

    public ChatRoomFromWebRetryTask(ChatRoomFromWebSocketListener listener) {
        this.chatRoomFromWebSocketListener = listener;
    }

    @Override
    public void run() {
        AppController.logout(chatRoomFromWebSocketListener.activity, true);
        ChatRoomFromWebActivity.retryLogin(chatRoomFromWebSocketListener.activity);
    }
}
