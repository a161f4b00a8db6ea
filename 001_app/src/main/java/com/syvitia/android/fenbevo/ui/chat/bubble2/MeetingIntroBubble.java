/*
 * Renders a chat row for a meeting introduction message. createContentView caches the nickname and
 * content views from rootView, so it has to run before bindMessage. bindMessage then fills them
 * from the message's member info, sets the avatar, picks one of two intro strings by direction,
 * installs the long-press menu and padding, and calls the base bindMessage last.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble2;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.ChatMemberInfo;

public class MeetingIntroBubble extends MessageItemBase {
    private OfficeTextView nicknameView5;
    private TextView contentView;

    @Override
    public final View createContentView(final boolean isSend) {
        nicknameView5 =  rootView.findViewById(R.id.tv_nickname);
        contentView =  rootView.findViewById(R.id.tv_content);
        return rootView;
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean isSend, boolean header) {
        // For received messages whose status is not 11, the base class's send-state binding runs;
        // sent messages and status 11 leave it untouched.
        if (!isSend && msg.getStatus() != 11) {
            bindSendState(msg);
        }
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean isSend) {

        final ChatMemberInfo memberInfo = msg.mMessageBean.memberInfo;
        nicknameView5.setText(memberInfo.nickName);

        // A corner size of 0 is applied before setAvatar on every bind, so the avatar's corner
        // setting is the same on each bind.
        avatarView.setCornerPix(0);
        avatarView.setAvatar(memberInfo.userName, memberInfo.sex, memberInfo.avatar);
        // Sent rows get group_meeting_txt_intro3 and received rows get the _yourself variant; the
        // choice rests on isSend alone, not on the message content.
        if (isSend) {
            contentView.setText(R.string.group_meeting_txt_intro3);
        } else {
            contentView.setText(R.string.group_meeting_txt_intro3_yourself);
        }
        ViewUtil.initLongClickTouch(parentView);
        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The menu opens only when isNotSelectMode() returns true. Both paths return
                // true, so a long press is always consumed.
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                    parentView.setTag(R.id.TAG_LONG_CLICK, true);
                    return true;
                }
                return true;
            }
        });

        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top,
                R.dimen.chat_bubbles_padding3_right, R.dimen.chat_bubbles_padding3_bottom);

        super.bindMessage(msg, isSend);
    }
}
