/*
 * Renders a collected chat-log message as a bubble with a title naming the source conversation, a
 * one-line preview and a tap that opens the detail list. createContentView caches three text views
 * from rootView. onBindExtra skins them, bindContent updates send and read state, and bindMessage
 * splits colon-separated reserve and ext fields into the title, the preview and the click
 * arguments. When getResereStr1() is empty, bindMessage binds nothing at all, not even the avatar
 * or the base class.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.collection.CollectionDetailListActivity;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;

/**
 * 收藏聊天记录消息
 */
public class CollectionBubble extends MessageItemBase {
    private TextView titleView;
    private TextView contentView;
    private TextView moreView;

    @Override
    public final View createContentView(boolean self) {
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
        moreView = (TextView) rootView.findViewById(R.id.tv_more);
        return rootView;
    }

    @Override
    public final void onBindExtra(ChatMsg msg, boolean self, boolean lastItem) {
        super.onBindExtra(msg, self, lastItem);
        // applyBubbleSkin returns a text colour or 0. Only a non-zero colour is copied to the
        // content view, so 0 keeps its current colour.
        int textColor = applyBubbleSkin(self, lastItem, parentView, parentView, titleView, moreView);
        if (0 != textColor) {
            contentView.setTextColor(textColor);
        }
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean self, boolean lastItem) {
        // Received messages show the send-state indicator, except those with status 11. Read state
        // is bound in every case.
        if (!self && msg.getStatus() != 11) {
            bindSendState(msg);
        }
        bindReadState(self, lastItem, msg.getStatus());
    }

    @Override
    public final void bindMessage(final ChatMsg msg, final boolean self) {
        if (!TextUtils.isEmpty(msg.getResereStr1())) {
            // Each field is split on ':'. The first part of the reserve field is the chat id
            // tested below and the second is a display name, so "id:Bob" gives ["id","Bob"].
            String[] nameStrArray = msg.getResereStr1().split(":");
            final String[] resereStr2Array = msg.getExt().split(":");
            final String[] contentStr = msg.getResereStr2().split(":");

            // This goes on when the reserve field has exactly two parts, or when its first part is
            // a group id with any number of parts. Otherwise the title, preview and listeners are
            // left as they were.
            if (nameStrArray != null && nameStrArray.length == 2 || (nameStrArray != null && nameStrArray.length > 0 && ChatIdUtil.isGroupId(nameStrArray[0]))) {
                String title;
                final String userName;
                // For an offline name, the stored contact's nickname is preferred, and the
                // embedded name is used when no contact is found.
                if (ContactLookup.isOfflineName(nameStrArray[0])) {
                    UserInfo userInfo = CoreModuleHolder.getInstance().getContactModule().getUserInfo(nameStrArray[0]);
                    if (userInfo != null) {
                        userName = userInfo.getNickName();
                        title = mActivity.getString(R.string.my_collection_txt_chatlog, userInfo.getNickName());
                    } else {
                        userName = nameStrArray[1];
                        title = mActivity.getString(R.string.my_collection_txt_chatlog, nameStrArray[1]);
                    }
                } else if (ChatIdUtil.isGroupId(nameStrArray[0])) {
                    // A group name that is missing, empty or the literal text "null" falls back to
                    // the generic group title.
                    if (nameStrArray.length > 1 && !TextUtils.isEmpty(nameStrArray[1]) && !nameStrArray[1].equals("null")) {
                        userName = nameStrArray[1];
                    } else {
                        userName = mActivity.getString(R.string.groupchat_txt_title_single);
                    }
                    title = mActivity.getString(R.string.my_collection_txt_chatlog, userName);
                } else if (ChatIdUtil.isRoomId(nameStrArray[0]) || ContactLookup.isPublicName(nameStrArray[0])) {
                    userName = nameStrArray[1];
                    title = mActivity.getString(R.string.my_collection_txt_chatlog, userName);
                } else {
                    // Any other id joins the second ext part and the embedded name through the
                    // my_collection_title_and format.
                    userName = mActivity.getString(R.string.my_collection_title_and, resereStr2Array[1], nameStrArray[1]);
                    title = mActivity.getString(R.string.my_collection_txt_chatlog, userName);
                }
                titleView.setText(title);

                String contentStrTemp = "";
                // getLength() picks the preview label. 0 and 6 give the text, or a link label for
                // an http URL. 1 and 7 give image, 2 voice, 3 video, and 4, 8 and 9 a link label
                // followed by the file path. Any other value leaves the label empty.
                switch (msg.getLength()) {
                    case 0:
                    case 6:
                        contentStrTemp = ChatTextUtils.isHttpUrl(msg.getContent()) ? String.format("[%s]", mActivity.getString(R.string.my_collection_txt_link)) : msg.getContent();
                        break;
                    case 1:
                    case 7:
                        contentStrTemp = String.format("[%s]", mActivity.getString(R.string.my_collection_txt_image));
                        break;
                    case 2:
                        contentStrTemp = String.format("[%s]", mActivity.getString(R.string.my_collection_txt_voice));
                        break;
                    case 3:
                        contentStrTemp = String.format("[%s]", mActivity.getString(R.string.my_collection_txt_video));
                        break;
                    case 4:
                    case 8:
                    case 9:
                        String temp = String.format("[%s]", mActivity.getString(R.string.my_collection_txt_link));
                        contentStrTemp = temp + msg.getFilePath();
                        break;
                }
                // The preview is the second part of the second reserve field, a colon, then the
                // label. So "x:Bob" with length 2 gives "Bob:[voice]", and a field with no colon
                // gives ":[voice]".
                contentView.setText((contentStr.length > 1 ? contentStr[1] : "") + ":" + contentStrTemp);

                parentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSelectClick(msg)) {
                            // This opens only when onSelectClick accepts the tap. It passes the
                            // resolved name, the first ext part and the account id parsed to a
                            // long.
                            CollectionDetailListActivity.start(mActivity, userName, resereStr2Array[0], ValueUtils.parseLong(msg.getAccountId()));
                        }
                    }
                });

                parentView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (isNotSelectMode()) {
                            bubbleHelper.showDefaultMenu(msg);
                        }
                        return false;
                    }
                });
            }

            // These run for every non-empty reserve field, even when the part-count check skipped
            // the title and listeners.
            bindAvatar(avatarView, msg);
            updateSendProgress(this, msg, self);
            bindNickname(nicknameView, msg);

            setPaddingDimens(parentView, R.dimen.chat_bubbles_padding2_left,
                    R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right,
                    R.dimen.chat_bubbles_padding2_bottom);
            super.bindMessage(msg, self);
        }
    }
}
