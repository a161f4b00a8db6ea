/*
 * Click handler for the BaseActivityCell cards: it first lets the cell run its read hook, then
 * opens the same activity detail screen used by the reminder card.
 */
package ui.chat.groupactivity;

import android.view.View;

import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.room.ChatRoomUtils;

public class ActivityItemClickListener implements View.OnClickListener {

        public final BaseActivityCell owner;
        public final ChatMsg message;
        public final boolean readFlag;

        public ActivityItemClickListener(BaseActivityCell owner, ChatMsg msg, boolean readFlag) {
            this.owner = owner;
            this.message = msg;
            this.readFlag =readFlag;
        }

        @Override
        public void onClick(View v) {
            // Runs before navigation so subclasses such as NewActivityCell can clear a stored
            // reminder; readFlag is the reverse flag the cell was bound with.
            owner.onItemRead(message, readFlag);
            long roomId = ChatRoomUtils.parseRoomId(message.getChatFriend());
            UnionAcitiviesDetailActivity.start(BaseActivityCell.getActivity(owner), message.getAccountId(), roomId, false);
        }
    }
