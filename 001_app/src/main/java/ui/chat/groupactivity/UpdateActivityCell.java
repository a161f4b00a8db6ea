/*
 * Card announcing an activity update, built like the new-activity card: the title is set visible
 * with update text, the name and time lines are filled, and a click clears a matching stored
 * reminder.
 */
package ui.chat.groupactivity;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class UpdateActivityCell extends BaseActivityCell {
    @Override
    public View createContentView(boolean isSender) {
        return super.createContentView(isSender);
    }

    @Override
    public void bindMessage(ChatMsg msg, boolean reverse) {
        super.bindMessage(msg, reverse);

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.group_activity_activityupdateinfo);

        activityView.setVisibility(View.VISIBLE);
        activityView.setText(mActivity.getString(R.string.group_activity_newactivitytitle2) + ": " + msg.getContent());
        timeView.setText(mActivity.getString(R.string.group_function_txt_activitytime) +  ": " + BaseActivityCell.formatTime(msg.getFilePath()));
    }

    @Override
    public void onItemRead(ChatMsg msg, boolean reverse) {
        super.onItemRead(msg, reverse);

        String roomId = app.chat.msgxml.ChatSettings.getActivityReminded(msg.getChatFriend());
        // Clears the reminder only when the stored value, read as an int, equals this message's
        // server ID; for example stored 77 and ID 77 clears it, while an empty value skips.
        if (!TextUtils.isEmpty(roomId) && app.chat.room.ConvertUtil.toInt(roomId) == msg.getServerMsgID()){
            app.chat.msgxml.ChatSettings.setActivityReminded(msg.getChatFriend(), false, roomId);
        }
    }

    @Override
    public void bindBody(ChatMsg msg, boolean isSender, boolean isLastItem) {
    }
}
