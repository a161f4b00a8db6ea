/*
 * Shows a "new activity" notice, with the activity title from the content and the activity time
 * from filePath, on top of the shared base binding. Tapping first clears the stored reminder for
 * this chat if it points at this message.
 */
package com.syvitia.android.fenbevo.ui.chat.groupactivity;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.util.ValueUtils;

public class GroupActivityNewView extends GroupActivityBaseView {
    public GroupActivityNewView() {
    }

    @Override
    public final View createContentView(boolean mine) {
        return super.createContentView(mine);
    }

    @Override
    public final void bindMessage(final ChatMsg msg, final boolean mine) {
        super.bindMessage(msg, mine);
        titleView.setText(R.string.group_activity_newactivityinfo);
        // Made visible again after the base binding hid it.
        activityView.setVisibility(View.VISIBLE);
        activityView.setText(mActivity.getString(R.string.group_activity_newactivitytitle2) + ": " + msg.getContent());
        timeView.setText(mActivity.getString(R.string.group_function_txt_activitytime) + ": " + formatActivityTime(msg.getFilePath()));
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean mine, boolean isSelecting) {
    }

    @Override
    public final void clearPendingNotice(ChatMsg msg, boolean mine) {
        super.clearPendingNotice(msg, mine);
        // The reminder is cleared only when the stored ID equals this message's server ID. For
        // example, a stored "105" with server ID 105 is cleared, while one saved for another
        // activity is left in place.
        String lastActId = ChatSettings.getActivityReminded(msg.getChatFriend());
        if (!TextUtils.isEmpty(lastActId) && ValueUtils.parseInt(lastActId) == msg.getServerMsgID()) {
            ChatSettings.setActivityReminded(msg.getChatFriend(), false, lastActId);
        }
    }
}
