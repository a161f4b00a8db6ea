/*
 * Reads the member title and the function flag from an <externalinfo> tag into a chat message.
 * When either the title text or the title id is present, a title stored for the message's room
 * takes priority over the attribute text.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.xml.XmlAttributes;

public class ExternalInfoTitleParser extends XmlTagHandler {
    final ChatMsg chatMsg;

    public ExternalInfoTitleParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String tag = attr.getName();
        if ("externalinfo".equalsIgnoreCase(tag)) {
            String s = attr.getAttributeValue("", "membertitle");
            String membertitleid = attr.getAttributeValue("", "membertitleid");

            // Example: membertitle "Elder" with id 7, in a room whose stored title 7 has info
            // "Leader", stores "Leader". With no stored title, or empty info, "Elder" is kept.
            // With only an id and nothing stored, the empty attribute value is stored.
            if (!TextUtils.isEmpty(s) || !TextUtils.isEmpty(membertitleid)) {

                long roomId = ChatIdUtil.parseRoomId(chatMsg.getChatFriend());
                long titleId = ValueUtils.parseLong(membertitleid);
                UnionMemberTitle memberTitle = CoreModuleHolder.getInstance().getUnionModule().getMemberTitle(roomId, titleId);
                if (memberTitle != null && !TextUtils.isEmpty(memberTitle.getTTitleInfo())) {
                    s = memberTitle.getTTitleInfo();
                }
                chatMsg.setMemberTitle(s);
            }

            // funcflag is written for every externalinfo tag, even when neither title attribute is
            // present.
            String funcflag = attr.getAttributeValue("", "funcflag");
            chatMsg.setResereInt4(ValueUtils.parseInt(funcflag));
        }
    }
}
