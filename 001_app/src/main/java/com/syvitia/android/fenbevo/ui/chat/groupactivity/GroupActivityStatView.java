/*
 * Shows a group-activity results notice. The message content is JSON, parsed into
 * GroupActivityStatInfoBean. The title uses the parsed chat-room name, and tapping passes the raw
 * JSON to the rank screen. When parsing yields null, the click, long-press, padding and the parent
 * class's binding are all skipped, leaving only the avatar, send progress and nickname.
 */
package com.syvitia.android.fenbevo.ui.chat.groupactivity;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.activities.UnionActivityDataRankSimpleActivity;
import com.syvitia.android.fenbevo.ui.chat.model.GroupActivityStatInfoBean;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * 公会活动：结果统计通知
 */
public class GroupActivityStatView extends MessageItemBase {
    private TextView titleView;
    private final int statRows = 3;

    @Override
    public final View createContentView(boolean mine) {
        titleView = (TextView)rootView.findViewById(R.id.tv_title);
        return rootView;
    }

    @Override
    public final void bindMessage(final ChatMsg msg, final boolean mine) {
        bindAvatar(avatarView, msg);
        updateSendProgress(this, msg, mine);
        bindNickname(nicknameView, msg);
        // Gson returns null for empty input and throws on malformed JSON, so only well-formed
        // content reaches the binding below.
        GroupActivityStatInfoBean gsBean = new Gson().fromJson(msg.getContent(), GroupActivityStatInfoBean.class);
        if (gsBean != null) {
            titleView.setText(mActivity.getString(R.string.group_activity_txt_titletxt, gsBean.tChatRoomName));
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UnionActivityDataRankSimpleActivity.launch(mActivity, msg.getContent());
                }
            });
            parentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isNotSelectMode()) {
                        // Offers only a delete menu; false is returned in every case, so the event
                        // is reported as not consumed.
                        bubbleHelper.showDeleteOnlyMenu(msg);
                    }
                    return false;
                }
            });
            setPaddingDimens(parentView, R.dimen.chat_bubbles_padding2_left,
                    R.dimen.chat_bubbles_padding2_top,
                    R.dimen.chat_bubbles_padding2_right,
                    R.dimen.chat_bubbles_padding2_bottom);
            super.bindMessage(msg, mine);
        }
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean mine, boolean isSelecting) {
        // Send state is bound only for other users' messages whose status is not 11; read state is
        // bound for every message.
        if (!mine && msg.getStatus() != 11) {
            bindSendState(msg);
        }
        bindReadState(mine, isSelecting, msg.getStatus());
    }

}
