/*
 * Binds a call-record message into a chat row: the text view shows the message content with a
 * tinted leading icon chosen by message type. Room chats get a smaller icon and no listeners,
 * avatar, padding or bubble style. Other chats get the full row: click, long-click, padding and
 * the base-class binding. The click and long-click listeners reach the host activity and the menu
 * helper through the static accessors, which hand out these inherited fields.
 */
package app.chat.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.bubble.BaseChatItemView;
import app.chat.bubble.menu.MessageMenu;
import app.chat.room.ChatRoomUtils;
import app.compat.RtlCompat;
import app.skin.core.SkinManager;
import app.ui.util.ViewUtils;
import app.util.DisplayUtils;

public class CallChatItem extends BaseChatItemView {

    public TextView contentView;

    /**
     * Both activity accessors return the same inherited mActivity. The click listener picks one or
     * the other by message type, but either one yields the same activity.
     */
    public static Activity getVideoActivity(CallChatItem callChatItem) {
        return callChatItem.mActivity;
    }

    public static Activity getAudioActivity(CallChatItem callChatItem) {
        return callChatItem.mActivity;
    }

    public static MessageMenu getPresenter(CallChatItem callChatItem) {
        return callChatItem.chatAdapterHelper;
    }

    @Override
    public View createContentView(boolean sent) {
        // contentView is assigned only here and bindMessage uses it without a null check, so
        // createContentView must run before any bind.
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg chatMsg, boolean isSend, boolean isGroup) {
    }

    @Override
    public void bindMessage(ChatMsg chatMsg, boolean outgoingFlag) {
        int msgType = chatMsg.getMsgType();
        // Room chats stop binding here: only the text and an 18dp icon are set, and
        // super.bindMessage is not called.
        if (ChatRoomUtils.isRoomId(chatMsg.getChatFriend())) {
            contentView.setText(chatMsg.getContent());
            Drawable drawable = SkinManager.getInstance().getDrawableWithTint(
                    msgType == 88 ? R.drawable.svg_chat_end : R.drawable.svg_chat_video
                    , R.color.c7);
            drawable.setBounds(0, 0,
                    DisplayUtils.dpToPx(18), DisplayUtils.dpToPx(18));
            RtlCompat.setDrawables(contentView, drawable, null, null, null);
            return;
        }

        // Outside rooms the icon is 24dp; message type 88 picks the phone icon and any other type
        // picks the video icon.
        Drawable drawable = SkinManager.getInstance().getDrawableWithTint(
                msgType == 88 ? R.drawable.svg_chat_phone : R.drawable.svg_chat_video, R.color.c7);
        drawable.setBounds(0, 0, DisplayUtils.dpToPx(24), DisplayUtils.dpToPx(24));
        RtlCompat.setDrawables(contentView, drawable, null, null, null);


        bindAvatar(avatarView, chatMsg);
        contentView.setText(chatMsg.getContent());
        contentView.setOnClickListener(new CallItemClickListener(this, chatMsg));
        ViewUtils.setupLongClickGuard(contentView);
        contentView.setOnLongClickListener(new CallItemLongClickListener(this, chatMsg));
        setViewPadding(contentView, R.dimen.chat_bubbles_text_padding_left, R.dimen.chat_bubbles_text_padding_top,
                R.dimen.chat_bubbles_text_padding_right, R.dimen.chat_bubbles_text_padding_bottom);


        super.bindMessage(chatMsg, outgoingFlag);
    }

    @Override
    public void bindContent(ChatMsg chatMsg, boolean isSend, boolean isGroup) {
        super.bindContent(chatMsg, isSend, isGroup);
        // Room chats keep their default background because applyBubbleStyle is skipped, matching
        // the early return in bindMessage.
        if (ChatRoomUtils.isRoomId(chatMsg.getChatFriend())) {
            return;
        }
        applyBubbleStyle(isSend, isGroup, contentView, contentView, contentView, null);
    }
}
