/*
 * Renders a chat-log card bubble: a title naming the source conversation and a one-line preview of
 * the saved message, both built by splitting the colon-separated fields resereStr1, ext and
 * resereStr2 of the ChatMsg. createContentView must run first, because it looks up the three text
 * views that bindMessage and bindContent fill. bindMessage derives the title, picks a bracketed
 * type label for the preview and installs CollectionClickListener and TextBubbleLongClick on
 * parentView. It then binds avatar, send progress and sender name before handing over to the base
 * class. bindContent applies the bubble style and recolours the preview when a colour comes back.
 */
package app.chat.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UserInfo;

import app.chat.bubble.BaseChatItemView;
import album.media.ChatTextHelper;
import app.resources.strings.CoreProvider;
import app.chat.room.ChatRoomUtils;
import app.contact.helper.ContactHelper;

public class ChatLogCardHolder extends BaseChatItemView {
    public TextView contentText;
    public TextView titleText;
    public TextView moreText;

    @Override
    public View createContentView(boolean self) {
        this.titleText = itemView.findViewById(R.id.tv_title);
        this.contentText = itemView.findViewById(R.id.tv_content);
        this.moreText = itemView.findViewById(R.id.tv_more);
        return itemView;
    }

    @Override
    public void bindMessage(ChatMsg message, boolean ui$isFirstOfDay) {
        String nickName;
        String chatTitle;
        // An empty resereStr1 returns before any view is touched, so avatar, progress, padding and
        // the base-class binding are all skipped for such a message.
        if (TextUtils.isEmpty(message.getResereStr1())) {
            return;
        }
        String[] ext = message.getResereStr1().split(":");
        String[] extra = message.getExt().split(":");
        String[] reserve1 = message.getResereStr2().split(":");
        // The title block runs only when resereStr1 has exactly two parts or its first part is a
        // group id. Otherwise the title, preview and click listeners keep whatever they held, and
        // only the common bindings below run.
        if (ext != null && (ext.length == 2 || (ext.length > 0 && ChatRoomUtils.isGroup(ext[0])))) {
            // ext[0] is tested in order: offline name, group, room id or public name, then
            // anything else. The first match decides nickName, which becomes both the title
            // argument and the name handed to the click listener.
            if (ContactHelper.isOfflineName(ext[0])) {
                UserInfo user = CoreProvider.getInstance().getContactModule().findUserByName(ext[0]);
                if (user != null) {
                    nickName = user.getNickName();
                    chatTitle = mActivity.getString(R.string.my_collection_txt_chatlog, user.getNickName());
                } else {
                    nickName = ext[1];
                    chatTitle = mActivity.getString(R.string.my_collection_txt_chatlog, ext[1]);
                }
            } else if (ChatRoomUtils.isGroup(ext[0])) {
                // An empty second part or the literal text "null" falls back to the generic group
                // title string.
                if (ext.length > 1 && !TextUtils.isEmpty(ext[1]) && !ext[1].equals("null")) {
                    nickName = ext[1];
                } else {
                    nickName = mActivity.getString(R.string.groupchat_txt_title_single);
                }
                chatTitle = mActivity.getString(R.string.my_collection_txt_chatlog, nickName);
            } else if (ChatRoomUtils.isRoomId(ext[0]) || ContactHelper.isPublicName(ext[0])) {
                nickName = ext[1];
                chatTitle = mActivity.getString(R.string.my_collection_txt_chatlog, nickName);
            } else {
                // Example: resereStr1 "a:Bob" and ext "b:Alice", with a matching none of the tests
                // above, give the my_collection_title_and string filled with Alice then Bob.
                nickName = mActivity.getString(R.string.my_collection_title_and, extra[1], ext[1]);
                chatTitle = mActivity.getString(R.string.my_collection_txt_chatlog, nickName);
            }
            titleText.setText(chatTitle);
            String content = "";
            // The message length field selects the preview label. Values not listed, such as 5,
            // leave content empty, so the preview shows only the prefix and a colon.
            switch (message.getLength()) {
                case 0:
                case 6:
                    // Plain text that is an http URL is shown as the link label instead of the raw
                    // address.
                    if (ChatTextHelper.isHttpUrl(message.getContent())) {
                        content = String.format("[%s]", mActivity.getString(R.string.my_collection_txt_link));
                    } else {
                        content = message.getContent();
                    }
                    break;
                case 1:
                case 7:
                    content = String.format("[%s]", mActivity.getString(R.string.my_collection_txt_image));
                    break;
                case 2:
                    content = String.format("[%s]", mActivity.getString(R.string.my_collection_txt_voice));
                    break;
                case 3:
                    content = String.format("[%s]", mActivity.getString(R.string.my_collection_txt_video));
                    break;
                case 4:
                case 8:
                    content = String.format("[%s]", mActivity.getString(R.string.my_collection_txt_link));
                    content += message.getFilePath();
                    break;
                case 9:
                    content = String.format("[%s]", mActivity.getString(R.string.my_collection_txt_link));
                    content += message.getFilePath();
                    break;
            }
            // Example: resereStr2 "x:Carol" with length 1 gives "Carol:[" plus the image label
            // plus "]". When resereStr2 has no second part, the text starts with the colon.
            contentText.setText((reserve1.length > 1 ? reserve1[1] : "") + ":" + content);
            parentView.setOnClickListener(new CollectionClickListener(this, message, nickName, extra));
            parentView.setOnLongClickListener(new TextBubbleLongClick(this, message));
        }
        bindAvatar(avatarView, message);
        updateSendProgress(this, message, ui$isFirstOfDay);
        bindSenderName(nicknameView, message);
        setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(message, ui$isFirstOfDay);
    }

    @Override
    public void bindBody(ChatMsg message, boolean self, boolean ui$isFirstOfDay) {
        // Send state is refreshed only when self is false and the status is not 11; the read
        // receipt is updated in every case.
        if (!self && message.getStatus() != 11) {
            updateSendState(message);
        }
        updateReadReceipt(self, ui$isFirstOfDay, message.getStatus());
    }

    @Override
    public void bindContent(ChatMsg message, boolean rttl, boolean ui$isFirstOfDay) {
        super.bindContent(message, rttl, ui$isFirstOfDay);
        // applyBubbleStyle returns 0 when there is no colour to apply, and the preview text colour
        // is then left unchanged.
        int updatableColor = applyBubbleStyle(rttl, ui$isFirstOfDay, parentView, parentView, titleText, moreText);
        if (updatableColor != 0) {
            contentText.setTextColor(updatableColor);
        }
    }
}
