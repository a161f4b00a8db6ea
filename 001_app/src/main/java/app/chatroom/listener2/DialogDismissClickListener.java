/*
 * Dialog button handler for ChatRoomFromWebActivity that closes the dialog and then asks
 * ActivityStack to finish all activities.
 */
package app.chatroom.listener2;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomFromWebActivity;

import app.ui.util.ActivityStack;

/**
 * {@link ChatRoomFromWebActivity} 弹框确定按钮的点击事件
 */
public class DialogDismissClickListener implements DialogInterface.OnClickListener {

    public final ChatRoomFromWebActivity activity;

    public DialogDismissClickListener(ChatRoomFromWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Runs after dismiss, so the dialog is already closed when its host activity is finished.
        ActivityStack.getInstance().finishAll();
    }
}
