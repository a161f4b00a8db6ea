/*
 * Dialog key listener for ChatRoomFromWebActivity that consumes every key event, so the back key
 * can't dismiss the dialog it is set on.
 */
package app.chatroom.listener2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomFromWebActivity;

/**
 * {@link ChatRoomFromWebActivity} 拦截所有按键, 阻止按返回键的退出事件
 */
public class BlockBackKeyListener implements DialogInterface.OnKeyListener {

    public final ChatRoomFromWebActivity activity;

    public BlockBackKeyListener(ChatRoomFromWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Returning true for every key code and action marks the event as handled.
        return true;
    }
}
