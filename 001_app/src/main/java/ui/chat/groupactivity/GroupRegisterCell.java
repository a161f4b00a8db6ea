/*
 * Card for an activity registration notice: after the shared binding it hides the time line and
 * fills the title from the register string with the message content and its file path field.
 */
package ui.chat.groupactivity;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class GroupRegisterCell extends BaseActivityCell {
    @Override
    public View createContentView(boolean isSender) {
        return super.createContentView(isSender);
    }

    @Override
    public void bindMessage(ChatMsg msg, boolean reverse) {
        super.bindMessage(msg, reverse);

        timeView.setVisibility(View.GONE);
        titleView.setText(mActivity.getString(R.string.group_activity_msg_register, msg.getContent(), msg.getFilePath()));
    }

    @Override
    public void bindBody(ChatMsg msg, boolean isSender, boolean isLastItem) {
    }
}
