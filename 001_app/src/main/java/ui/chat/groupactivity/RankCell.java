/*
 * Ranking card for a group activity. Its bind parses the message content as JSON into a stat bean,
 * titles the card with the room name, attaches the rank listeners and padding, then calls the
 * parent bind; bindBody updates send state and read receipts. Static accessors serve the
 * listeners.
 */
package ui.chat.groupactivity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.chat.model.GroupActivityStatInfoBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.bubble.BaseChatItemView;
import app.chat.bubble.menu.MessageMenu;

/**
 * 排行榜卡片ui
 */
public class RankCell extends BaseChatItemView {
    public TextView titleView;
    public final int layoutType;

    public RankCell() {
        layoutType = 3;
    }

    public static Activity getActivity(RankCell owner) {
        return owner.mActivity;
    }

    public static MessageMenu getPresenter(RankCell owner) {
        return owner.chatAdapterHelper;
    }

    @Override
    public View createContentView(boolean isSender) {
        titleView = itemView.findViewById(R.id.tv_title);
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg msg, boolean isSender, boolean isLastItem) {
        // Send state is refreshed only for received messages whose status is not 11; the read
        // receipt is updated in every case.
        if (!isSender && msg.getStatus() != 11) {
            updateSendState(msg);
        }
        updateReadReceipt(isSender, isLastItem, msg.getStatus());
    }

    @Override
    public void bindMessage(ChatMsg msg, boolean reverse) {
        bindAvatar(avatarView, msg);
        updateSendProgress(this, msg, reverse);
        bindSenderName(nicknameView, msg);

        Gson gson = new Gson();
        GroupActivityStatInfoBean statInfoBean = gson.fromJson(msg.getContent(), GroupActivityStatInfoBean.class);
        // Gson returns null for empty content; then the cell returns early, so title, listeners,
        // padding and the parent bind are not run for this message.
        if (statInfoBean == null){
            return;
        }
        titleView.setText(mActivity.getString(R.string.group_activity_txt_titletxt, statInfoBean.tChatRoomName));

        parentView.setOnClickListener(new RankClickListener(this, msg));
        parentView.setOnLongClickListener(new RankLongClickListener(this, msg));
        setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(msg, reverse);
    }
}
