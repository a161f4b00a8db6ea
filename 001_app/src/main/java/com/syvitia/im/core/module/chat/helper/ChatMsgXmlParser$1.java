/*
 * Fills a gift bag ChatMsg from the start tag of a msg element while the XML is walked, then
 * records the same values in a MeldeLorHistory. The parser driving this XmlTagHandler calls
 * onParserStartTag for each start tag. Only tags named msg, in any letter case, are handled here;
 * other tags get just the base handler's work. The ChatMsg given to the constructor is written in
 * place, so the caller reads it back after parsing and must set its chat friend beforehand.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.MeldeLorHistory;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

/**
 * Handler for gift bag messages. It maps the msg attributes onto ChatMsg fields and, as a side
 * effect of parsing, stores a MeldeLorHistory record.
 */
public final class ChatMsgXmlParser$1 extends XmlTagHandler {
    /**
     * The message being filled; it belongs to the caller, which passes it in and reads it after
     * the parse.
     */
    final ChatMsg chatMsg;

    public ChatMsgXmlParser$1(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public final void onParserStartTag(XmlAttributes parser) {
        super.onParserStartTag(parser);
        String name = parser.getName();
        if ("msg".equalsIgnoreCase(name)) {
            try {
                String giftbagid = parser.getAttributeValue("", "giftbagid");
                String bagname = parser.getAttributeValue("", "bagname");
                String introduce = parser.getAttributeValue("", "introduce");
                String bagcount = parser.getAttributeValue("", "bagcount");
                String signincountlimit = parser.getAttributeValue("", "signincountlimit");
                String fromusername = parser.getAttributeValue("", "fromusername");
                String fromnickname = parser.getAttributeValue("", "fromnickname");
                String createtime = parser.getAttributeValue("", "createtime");

                // Gift bag data reuses generic ChatMsg fields: introduce goes to file path, bag
                // name to content, gift bag id to md5, bag count to height and the sign-in limit
                // to length, so any reader of these messages must look in the same places.
                chatMsg.setFilePath(introduce);
                chatMsg.setContent(bagname);
                chatMsg.setMd5(giftbagid);
                chatMsg.setHeight(ValueUtils.parseInt(bagcount));
                chatMsg.setLength(ValueUtils.parseInt(signincountlimit));
                chatMsg.setGroupMemberName(fromusername);
                chatMsg.setGroupMemberDisplayName(fromnickname);

                // The lookup is fed the username and nickname just stored, and its result replaces
                // the nickname only when non-empty, so an unknown contact keeps the nickname from
                // the XML.
                String displayName = ContactLookup.resolveDisplayName(chatMsg.getGroupMemberName(), chatMsg.getGroupMemberDisplayName());
                if (!TextUtils.isEmpty(displayName)) {
                    chatMsg.setGroupMemberDisplayName(displayName);
                }

                // A record is saved, marked unread, each time a msg tag is parsed. Any exception,
                // including one from saving, is logged and leaves chatMsg partly filled.
                long chatRoomId = ChatIdUtil.parseRoomId(chatMsg.getChatFriend());
                MeldeLorHistory history = new MeldeLorHistory();
                history.setIChatRoomId(chatRoomId);
                history.setICount(ValueUtils.parseLong(bagcount));
                history.setICreateTime(ValueUtils.parseLong(createtime));
                history.setLlMeldeLorId(giftbagid);
                history.setPcCreatorNickName(fromnickname);
                history.setPcCreatorUserName(fromusername);
                history.setPcIntroduce(introduce);
                history.setISignInDaysLimit(ValueUtils.parseLong(signincountlimit));
                history.setPcMeldeLorName(bagname);
                history.setIsRead(false);
                CoreModuleHolder.getInstance().getMeldeLorModule().saveMeldeLorHistory(history);
            } catch (Exception e) {
                LogUtils.error("ChatMsgXmlParser", "Failed to parse gift bag msg " + e);
            }
        }
    }
}
