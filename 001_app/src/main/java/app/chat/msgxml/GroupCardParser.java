/*
 * Copies sender and card fields from start tags into the given ChatMsg as the XML parser reports
 * them. A msg tag supplies the member's username and display name. A hero tag supplies the card
 * name and head image URL, which are stored in the message's file path and URL fields. Any error
 * is logged and the tag is skipped.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.util.xml.XmlParser;
import app.chat.parser.XmlTagHandler;
import com.syvitia.util2.LogUtils;

public final class GroupCardParser extends XmlTagHandler {

    public final ChatMsg chatMsg;

    public GroupCardParser(ChatMsg msg) {
    	this.chatMsg = msg;
    }

	@Override
    public void onParserStartTag(XmlParser parser) {
		super.onParserStartTag(parser);
        String name = parser.getName();
        // Throwable is caught, so a bad tag only logs and can leave the message partly filled.
        try {
            if (!TextUtils.isEmpty(name) && "msg".equalsIgnoreCase(name)) {
                String userId = parser.getAttributeValue ("", "username");
                String nickName = parser.getAttributeValue ("", "displayname");

                chatMsg.setGroupMemberName(userId);
                chatMsg.setGroupMemberDisplayName(nickName);
            }

            if (!TextUtils.isEmpty(name) && "hero".equalsIgnoreCase(name)) {
                String cardName = parser.getAttributeValue ("", "name");
                String headUrl = parser.getAttributeValue ("", "headurl");

                chatMsg.setFilePath(cardName);
                chatMsg.setUrl(headUrl);
            }
        } catch (Throwable e) {
            LogUtils.errorLink("ChatXmlUtil parserXmlGroupHeroCard:" + e.getMessage());
        }
    }
}
