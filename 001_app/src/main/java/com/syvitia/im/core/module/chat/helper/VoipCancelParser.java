/*
 * Fills a chat message from a voipcancelinvitemsg document, whose values sit in child element text
 * rather than in attributes and are read with nextText. The roomid element is turned into the
 * conversation id through a lookup chosen by grouptype, so grouptype must come before roomid in
 * the document. Any throw is logged and ends handling of that tag.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

class VoipCancelParser extends XmlTagHandler {
    final ChatMsg chatMsg;

    VoipCancelParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String tag = attr.getName();
        try {
            if (!TextUtils.isEmpty(tag) && "voipcancelinvitemsg".equalsIgnoreCase(tag)) {
            }

            if (!TextUtils.isEmpty(tag) && "key".equalsIgnoreCase(tag)) {
                String key = attr.nextText();
                chatMsg.mMessageBean.key = key;
            }

            if (!TextUtils.isEmpty(tag) && "invitetype".equalsIgnoreCase(tag)) {
                String invitetype = attr.nextText();
                int type = ValueUtils.parseInt(invitetype);
                // invitetype 1 is stored as 89 and 2 as 88; any other value leaves the field
                // unchanged.
                if (type == 1) {
                    chatMsg.mMessageBean.invitetype = 89;
                } else if (type == 2) {
                    chatMsg.mMessageBean.invitetype = 88;
                }
            }

            if (!TextUtils.isEmpty(tag) && "cancelinvitetime".equalsIgnoreCase(tag)) {
                // Long.valueOf throws on empty or non-numeric text, and the catch only logs it.
                chatMsg.setTimeStamp(Long.valueOf(attr.nextText()));
            }

            if (!TextUtils.isEmpty(tag) && "grouptype".equalsIgnoreCase(tag)) {
                String grouptype = attr.nextText();
                // Uses Integer.parseInt, so bad text throws, is logged, and leaves grouptype at
                // its earlier value.
                chatMsg.mMessageBean.grouptype = Integer.parseInt(grouptype);
            }

            if (!TextUtils.isEmpty(tag) && "roomid".equalsIgnoreCase(tag)) {
                String roomid = attr.nextText();
                // A roomid of 0 sets no chat friend. grouptype 0 looks up a friend, 2 a union, 1
                // the online info model and 4 ChatIdUtil; any other value leaves chatFriend
                // unchanged. A null result from getFriendById or getUnionByRoomId makes
                // getUserName throw, which is logged.
                chatMsg.mMessageBean.roomid = Long.parseLong(roomid);
                //通过房间ID获取会话ID
                if (chatMsg.mMessageBean.roomid != 0) {
                    if (chatMsg.mMessageBean.grouptype == 0) {
                        chatMsg.setChatFriend(CoreModuleHolder.getInstance().getContactModule().getFriendById(chatMsg.mMessageBean.roomid).getUserName());
                    } else if (chatMsg.mMessageBean.grouptype == 2) {
                        chatMsg.setChatFriend(CoreModuleHolder.getInstance().getUnionModule().getUnionByRoomId(chatMsg.mMessageBean.roomid).getUserName());
                    } else if (chatMsg.mMessageBean.grouptype == 1) {
                        chatMsg.setChatFriend(CoreModuleHolder.getInstance().getChatOnlineInfoModel().toChatIdString(chatMsg.mMessageBean.roomid));
                    } else if (chatMsg.mMessageBean.grouptype == 4) {
                        chatMsg.setChatFriend(ChatIdUtil.getRoomUserNameById(chatMsg.mMessageBean.roomid));
                    }
                }
            }
            // Runs after every start tag whose handling did not throw, marking the message with
            // voiptype 2; VoipInviteParser uses 1.
            chatMsg.mMessageBean.voiptype = 2;
        } catch (Throwable tr) {
            LogUtils.errorLink("ChatXmlUtil parseFriendCardMsg:" + tr.getMessage());
        }
    }
}
