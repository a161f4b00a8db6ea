/*
 * Opens the MeldeLor details screen on tap. It passes the sender's group name, content, file path,
 * room id, MD5 field and length straight from the message, plus a true flag. It checks neither
 * select mode nor a parse flag.
 */
package app.chat.bubble2;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorDetailsActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.room.ChatRoomUtils;

public class MeldeLorClickListener implements View.OnClickListener {

    public final MeldeLorHolder holder;

    public final ChatMsg message;

    public MeldeLorClickListener(MeldeLorHolder holder, ChatMsg message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        IGGAgent.getInstance().onEvent("01030006");
        // The room id is parsed from the message's chat friend field by ChatRoomUtils.
        long roomId = ChatRoomUtils.parseRoomId(message.getChatFriend());
        MeldeLorDetailsActivity.start(MeldeLorHolder.getActivity(holder),
                message.getGroupMemberName(),
                message.getContent(),
                message.getFilePath(),
                roomId,
                message.getMd5(),
                message.getLength(),
                true);
    }
}
