/*
 * Dialog button listener that always dismisses the dialog and, when built with sendOnConfirm true,
 * also hands the fragment's pending task to the host controller to execute.
 */
package app.chatroom.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;

public class ResendConfirmListener implements DialogInterface.OnClickListener {
    private final ChatRoomFragment fragment;
    /**
     * Fixed at construction; false makes the listener only dismiss.
     */
    private final boolean sendOnConfirm;

    public ResendConfirmListener(ChatRoomFragment fragment, boolean sendOnConfirm) {
        this.fragment = fragment;
        this.sendOnConfirm = sendOnConfirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (sendOnConfirm) {
            fragment.getHostController().execute(ChatRoomFragment.getPendingTask(fragment));
        }
    }
}
