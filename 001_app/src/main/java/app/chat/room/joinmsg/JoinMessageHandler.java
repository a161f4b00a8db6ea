package app.chat.room.joinmsg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvitia.android.fenbevo.ui.chat.chatroom.view.ChatRoomJoinMsgView;

/**
 * Ticks once a second; every second tick shows the latest joined name,
 * and hides the view once no names are left.
 */
public class JoinMessageHandler extends Handler {
    public final ChatRoomJoinMsgView view;

    public JoinMessageHandler(ChatRoomJoinMsgView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                // Each shown name stays up for two one-second ticks before the next check.
                if (ChatRoomJoinMsgView.getTickCount(view) >= 2) {
                    if (ChatRoomJoinMsgView.getJoinNames(view).size() == 0) {
                        // Drops pending ticks; the return also skips the re-post below, which ends
                        // the loop.
                        ChatRoomJoinMsgView.getTickHandler(view).removeMessages(1);
                        ChatRoomJoinMsgView.setTickCount(view, 0);
                        view.hide();
                        return;
                    }
                    // The last entry is taken off here, so the list shrinks with each shown name.
                    CharSequence name = ChatRoomJoinMsgView.getJoinNames(view).remove(ChatRoomJoinMsgView.getJoinNames(view).size() - 1);
                    ChatRoomJoinMsgView.getNameText(view).setText(name);
                    ChatRoomJoinMsgView.setTickCount(view, 0);
                }
                ChatRoomJoinMsgView.increaseTickCount(view);
                ChatRoomJoinMsgView.getTickHandler(view).sendEmptyMessageDelayed(1, 1000);
            }
            default: {
                break;
            }
        }
    }
}
