/*
 * Shows a gift-package message. The name comes from the message content and the count comes from
 * the height field. Avatar, send status and nickname are bound first. Then the texts are filled in
 * and the long-click menu and the click handler are installed. The click handler opens the details
 * screen with the group id parsed from the chat id. Padding is applied to a different view
 * depending on the message direction, and the base class binding runs last.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble2;

import android.view.View;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorDetailsActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.util.ChatIdUtil;

/**
 * 礼包消息显示
 * 
 */
public class MeldeLorItem extends MessageItemBase {

    /**
     * Both views are looked up in createContentView and written on every bind.
     */
    private TextView giftNameView;
    private TextView giftCountView;

    @Override
    public final View createContentView(boolean isSelf) {
        giftNameView = (TextView) rootView.findViewById(R.id.meldelor_name);
        giftCountView = (TextView) rootView.findViewById(R.id.meldelor_count);
        return rootView;
    }
    
    @Override
    public final void bindContent(ChatMsg msg, final boolean isSelf, boolean fromOld) {
        
    }

    @Override
    public final void bindMessage(final ChatMsg msg, final boolean isSelf) {
        bindAvatar(avatarView, msg);
        updateStatusVisibility(this, msg, isSelf);
        bindNickname(nicknameView, msg);
        
        giftNameView.setText(msg.getContent());
        // The count is the message height turned into a string and placed into the format
        // resource; a height of 3 passes "3".
        giftCountView.setText(mActivity.getString(R.string.group_txt_giftnumber_2, String.valueOf(msg.getHeight())));
        // Sets up the touch handling on parentView before the long-click listener is attached.
        ViewUtil.initLongClickTouch(parentView);
        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean result = false;
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                    result = true;
                    parentView.setTag(R.id.TAG_LONG_CLICK, true);
                }
                return result;
            }
        });
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IggAgent.getInstance().onEvent("01030006");
                // The room id is extracted from the chat partner id and passed on to the details
                // screen as the group id.
                long groupId = ChatIdUtil.parseRoomId(msg.getChatFriend());
                // getLength() is unboxed with intValue(), so the message must carry a non-null
                // length by the time it is clicked.
                MeldeLorDetailsActivity.start(mActivity, msg.getGroupMemberName(), msg.getContent(), msg.getFilePath(), groupId, msg.getMd5(), msg.getLength().intValue(), true);
            }
        });
        // Sent messages pad the whole parentView, while received ones pad only the inner ll_bubble
        // layout.
        if (isSelf) {
            setPaddingDimens(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        } else {
            setPaddingDimens(rootView.findViewById(R.id.ll_bubble), R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        }
        super.bindMessage(msg, isSelf);
    }
}
