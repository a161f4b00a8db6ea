/*
 * Click handler for the reminder card drawn by MindStarCell: it opens the activity detail screen
 * for the message's account ID and the room parsed from the message.
 */
package ui.chat.groupactivity;

import android.view.View;

import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.room.ChatRoomUtils;

public class ActivityDetailClickListener implements View.OnClickListener {

        public final MindStarCell owner;
        public final ChatMsg message;

        public ActivityDetailClickListener(MindStarCell owner, ChatMsg msg) {
            this.owner = owner;
            this.message = msg;
        }

        @Override
        public void onClick(View v) {
            // The room ID comes from parsing the chat partner field, not from the message body.
            long roomId = ChatRoomUtils.parseRoomId(message.getChatFriend());
            UnionAcitiviesDetailActivity.start(MindStarCell.getActivity(owner), message.getAccountId(), roomId, false);
        }
    }
