/*
 * On confirm, turns on loading and sends a member request for the fragment's chat id through
 * UnionMemberHelper, with SendResultCallback receiving the outcome. It then dismisses the dialog
 * without waiting for the reply.
 */
package app.chat.extend.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.extend.MediaFragment;

import app.chatroom.union.UnionMemberHelper;

public class SendConfirmListener implements DialogInterface.OnClickListener {

    public final MediaFragment fragment;

    public SendConfirmListener(MediaFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.setLoading(true);
        UnionMemberHelper.sendMemberRequest(MediaFragment.getChatId(fragment), 2L, null, new SendResultCallback(this, fragment.getRefTracker()));
        dialog.dismiss();
    }
}
