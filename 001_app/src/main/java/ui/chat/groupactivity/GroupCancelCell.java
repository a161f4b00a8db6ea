/*
 * Card for a cancelled group activity: after the shared binding it hides the time line and puts
 * the message content into the cancel text as the title; the activity line stays hidden by the
 * base.
 */
package ui.chat.groupactivity;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class GroupCancelCell extends BaseActivityCell {
    @Override
    public View createContentView(boolean isSender) {
        return super.createContentView(isSender);
    }

    @Override
    public void bindMessage(ChatMsg msg, boolean reverse) {
        super.bindMessage(msg, reverse);

        timeView.setVisibility(View.GONE);
        titleView.setText(mActivity.getString(R.string.group_activity_msg_cancel, msg.getContent()));
    }

    @Override
    public void bindBody(ChatMsg msg, boolean isSender, boolean isLastItem) {
    }
}
