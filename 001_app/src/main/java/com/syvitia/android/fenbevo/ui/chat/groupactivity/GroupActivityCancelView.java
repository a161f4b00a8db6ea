/*
 * Shows a cancelled-activity notice: the base binding runs first, then the time line is hidden and
 * the title is built from the message content.
 */
package com.syvitia.android.fenbevo.ui.chat.groupactivity;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class GroupActivityCancelView extends GroupActivityBaseView {
    public GroupActivityCancelView() {
    }

    @Override
    public final View createContentView(boolean mine) {
        return super.createContentView(mine);
    }

    @Override
    public final void bindMessage(final ChatMsg msg, final boolean mine) {
        super.bindMessage(msg, mine);
        timeView.setVisibility(View.GONE);
        titleView.setText(mActivity.getString(R.string.group_activity_msg_cancel, msg.getContent()));
    }

    /**
     * Left empty; all of this bubble's text is set in bindMessage.
     */
    @Override
    public final void bindContent(ChatMsg msg, boolean mine, boolean isSelecting) {
    }

}
