/*
 * Reads a personal card <msg> into a chat message, as the counterpart of
 * ChatXmlUtil.buildPersonalCardXml, which writes the same attributes from the same fields. The
 * three strings are copied first, then the four numbers.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

public class FriendCardParser extends XmlTagHandler {
    final ChatMsg chatMsg;

    public FriendCardParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String tag = attr.getName();
        if (!TextUtils.isEmpty(tag)) {
            if ("msg".equalsIgnoreCase(tag)) {
                String userid = attr.getAttributeValue("", "userid");
                String username = attr.getAttributeValue("", "username");
                String isOfficial = attr.getAttributeValue("", "isOfficial");
                String charm = attr.getAttributeValue("", "charm");
                String gender = attr.getAttributeValue("", "gender");
                String age = attr.getAttributeValue("", "age");
                String imgUrl = attr.getAttributeValue("", "avatarurl");

                chatMsg.setContent(userid);
                chatMsg.setFilePath(username);
                chatMsg.setUrl(imgUrl);

                // The setters run in order, and the first throw skips the rest; it is only logged.
                // age uses Long.parseLong, which throws on missing or non-numeric text, so a bad
                // age leaves the three earlier numbers set.
                try {
                    chatMsg.setLength(ValueUtils.parseInt(isOfficial));
                    chatMsg.setWidth(ValueUtils.parseInt(charm));
                    chatMsg.setHeight(ValueUtils.parseInt(gender));
                    chatMsg.setSeq(Long.parseLong(age));
                } catch (Throwable tr) {
                    LogUtils.errorLink("ChatXmlUtil parseFriendCardMsg:" + tr.getMessage());
                }
            }
        }
    }
}
