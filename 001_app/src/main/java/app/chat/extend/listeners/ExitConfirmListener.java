/*
 * Confirms closing the war VoIP channel. It turns on the MediaFragment's loading state, closes the
 * channel for the room id parsed from the fragment's chat id and the stored group id, and
 * dismisses the dialog without waiting. The outcome arrives later in ExitResultCallback, which
 * reads the fragment and notifyGroup back from this listener.
 */
package app.chat.extend.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.extend.MediaFragment;

import app.chat.room.ChatRoomUtils;
import app.resources.strings.CoreProvider;

public class ExitConfirmListener implements DialogInterface.OnClickListener {

    public final MediaFragment fragment;
    public final String groupId;
    public final boolean notifyGroup;

    public ExitConfirmListener(MediaFragment f, String gid, boolean notify) {
        fragment = f;
        groupId = gid;
        notifyGroup = notify;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        fragment.setLoading(true);
        long roomId = ChatRoomUtils.parseRoomId(MediaFragment.getChatId(fragment));
        CoreProvider.getInstance().getWarVoipModule().closeWarVoipChannel(
                roomId,
                groupId,
                new ExitResultCallback(this, fragment.getRefTracker())
        );

        dialog.dismiss();
    }
}
