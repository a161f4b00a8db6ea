/*
 * Card announcing a new activity: it shows the title, re-shows the activity name line and the
 * time, and on click clears a stored reminder flag when it points at this message.
 */
package ui.chat.groupactivity;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class NewActivityCell extends BaseActivityCell {
    @Override
    public View createContentView(boolean isSender) {
        return super.createContentView(isSender);
    }

    @Override
    public void bindMessage(ChatMsg msg, boolean reverse) {
        super.bindMessage(msg, reverse);

        titleView.setText(R.string.group_activity_newactivityinfo);

        activityView.setVisibility(View.VISIBLE);
        activityView.setText(mActivity.getString(R.string.group_activity_newactivitytitle2) + ": " + msg.getContent());
        timeView.setText(mActivity.getString(R.string.group_function_txt_activitytime) +  ": " + BaseActivityCell.formatTime(msg.getFilePath()));
    }

    @Override
    public void onItemRead(ChatMsg msg, boolean reverse) {
        super.onItemRead(msg, reverse);

        String roomId = app.chat.msgxml.ChatSettings.getActivityReminded(msg.getChatFriend());
        // The stored string is compared as an int with the server message ID: stored 1024 with ID
        // 1024 clears the reminder, while ID 1025 or an empty value leaves it.
        if (!TextUtils.isEmpty(roomId) && app.chat.room.ConvertUtil.toInt(roomId) == msg.getServerMsgID()){
            app.chat.msgxml.ChatSettings.setActivityReminded(msg.getChatFriend(), false, roomId);
        }
    }

    @Override
    public void bindBody(ChatMsg msg, boolean isSender, boolean isLastItem) {
    }
}
