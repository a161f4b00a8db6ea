/*
 * Copies a contact card from the attributes of the <msg> start tag into ChatMsg fields that
 * normally hold other data. User id goes into content, user name into the file path and avatar url
 * into url. The official flag, charm, gender and age go into length, width, height and seq.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.parser.XmlTagHandler;
import app.chat.room.ConvertUtil;
import com.syvitia.util2.LogUtils;
import app.util.xml.XmlParser;

/**
 * 名片消息.
 */
public final class FriendCardParser extends XmlTagHandler {

    public final ChatMsg chatMsg;

    public FriendCardParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if (!TextUtils.isEmpty(tag)) {
            if ("msg".equalsIgnoreCase(tag)) {
                String strUserName = parser.getAttributeValue("", "username");
                String strUserId = parser.getAttributeValue("", "userid");
                String strIsOfficial = parser.getAttributeValue("", "isOfficial");
                String strCharm = parser.getAttributeValue("", "charm");
                String strGender = parser.getAttributeValue("", "gender");
                String strAge = parser.getAttributeValue("", "age");
                String strAvatarurl = parser.getAttributeValue("", "avatarurl");
                chatMsg.setContent(strUserId);
                chatMsg.setFilePath(strUserName);
                chatMsg.setUrl(strAvatarurl);
                // The string fields are set first, so they keep their new values if a conversion
                // throws. Numeric fields after the failing one stay as they were, and the error is
                // only logged.
                try {
                    chatMsg.setLength(ConvertUtil.toInt(strIsOfficial));
                    chatMsg.setWidth(ConvertUtil.toInt(strCharm));
                    chatMsg.setHeight(ConvertUtil.toInt(strGender));
                    chatMsg.setSeq(ConvertUtil.toLong(strAge));
                } catch (Throwable e) {
                    LogUtils.errorLink("ChatXmlUtil parseFriendCardMsg:" + e.getMessage());
                }
            }
        }
    }
}
