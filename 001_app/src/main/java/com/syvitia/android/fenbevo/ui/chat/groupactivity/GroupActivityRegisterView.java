/*
 * Shows an activity registration notice: after the base binding, the time line is hidden and the
 * title is filled with the message content and filePath.
 */
package com.syvitia.android.fenbevo.ui.chat.groupactivity;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class GroupActivityRegisterView extends GroupActivityBaseView {
    public GroupActivityRegisterView() {
    }

    @Override
    public final View createContentView(boolean mine) {
        return super.createContentView(mine);
    }

    @Override
    public final void bindMessage(final ChatMsg msg, final boolean mine) {
        super.bindMessage(msg, mine);
        timeView.setVisibility(View.GONE);
        titleView.setText(mActivity.getString(R.string.group_activity_msg_register, msg.getContent(), msg.getFilePath()));
    }

    /**
     * Left empty; the title is set entirely in bindMessage.
     */
    @Override
    public final void bindContent(ChatMsg msg, boolean mine, boolean isSelecting) {
    }

}
