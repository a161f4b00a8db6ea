/*
 * Reads a shared chat room card from the <msg> tag into a chat message, the counterpart of
 * ChatXmlUtil.buildChatRoomXml. The room id, brought to its formatted form, goes to content, the
 * room name to the file path and the avatar to the url. Any exception is printed and leaves the
 * remaining fields unset.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

public class ChatRoomParser extends XmlTagHandler {
    final ChatMsg chatMsg;

    public ChatRoomParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String tag = attr.getName();
        try {
            if ("msg".equalsIgnoreCase(tag)) {
                String chatroomid = attr.getAttributeValue("", "chatroomid");
                String chatroomname = attr.getAttributeValue("", "chatroomname");
                String chatroomaddr = attr.getAttributeValue("", "chatroomaddr");
                String roomtype = attr.getAttributeValue("", "roomtype");
                String avatarurl = attr.getAttributeValue("", "avatarurl");
                String invite = attr.getAttributeValue("", "invite");

                LogUtils.debug("groupId=" + chatroomid + ", groupName=" + chatroomname + ", groupAddress=" + chatroomaddr + ", groupType=" + roomtype);

                // A missing chatroomid makes contains throw, and the catch then skips every setter
                // below, leaving chatMsg unchanged. An id without '@' is taken as a bare number:
                // "12345" with roomtype 2000 is rebuilt by buildGameRoomId(12345L), and with any
                // other roomtype by buildChatRoomId.
                if (!chatroomid.contains("@")) {//未格式化的群ID，加格式化
                    if (ValueUtils.parseInt(roomtype) == 2000) {//游戏内的聊天室
                        chatroomid = ChatIdUtil.buildGameRoomId(ValueUtils.parseLong(chatroomid));
                    } else {
                        chatroomid = ChatIdUtil.buildChatRoomId(ValueUtils.parseLong(chatroomid));
                    }
                }
                chatMsg.setContent(chatroomid);
                chatMsg.setFilePath(chatroomname);
                chatMsg.setUrl(avatarurl);
                // Any non-empty invite value counts. buildChatRoomXml writes invite="true" only
                // when showInviteMsg is set.
                if (!TextUtils.isEmpty(invite)) {
                    chatMsg.mMessageBean.isInvite = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
