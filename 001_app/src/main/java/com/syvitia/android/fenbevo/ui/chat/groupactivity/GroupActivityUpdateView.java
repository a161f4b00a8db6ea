/*
 * Shows an "activity updated" notice, with the activity title from the content and the time from
 * filePath, after the shared base binding. Tapping clears the stored reminder for this chat when
 * it matches this message's server ID.
 */
package com.syvitia.android.fenbevo.ui.chat.groupactivity;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.util.ValueUtils;

public class GroupActivityUpdateView extends GroupActivityBaseView {
    public GroupActivityUpdateView() {
    }

    @Override
    public final View createContentView(boolean mine) {
        return super.createContentView(mine);
    }

    @Override
    public final void bindMessage(final ChatMsg msg, final boolean mine) {
        super.bindMessage(msg, mine);
        // The title is set visible explicitly before its text is set.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.group_activity_activityupdateinfo);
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
        String lastActId = ChatSettings.getActivityReminded(msg.getChatFriend());
        // Clears the reminder only when the stored ID parses to this message's server ID; for
        // example, a stored "42" with server ID 42 is cleared, and any other stored value is kept.
        if (!TextUtils.isEmpty(lastActId) && ValueUtils.parseInt(lastActId) == msg.getServerMsgID()) {
            ChatSettings.setActivityReminded(msg.getChatFriend(), false, lastActId);
        }
    }
}
