/*
 * XML start-tag handler used by DiceGameManager.parseMembers. For each member element, matched
 * case-insensitively, it reads the userName, nickname and smallhadurl attributes into a new
 * MemberInfo and appends it to the shared list in document order.
 */
package app.chat.send;

import com.syvitia.im.core.module.chat.model.MemberInfo;

import app.util.xml.XmlParser;
import app.chat.parser.XmlTagHandler;

import java.util.List;

public class MemberXmlHandler extends XmlTagHandler {
    public final DiceGameManager owner;
    public final List members;

    public MemberXmlHandler(DiceGameManager owner, List members) {
        this.owner = owner;
        this.members = members;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tagName = parser.getName();
        if (!"member".equalsIgnoreCase(tagName)) {
            return;
        }
        String userName = parser.getAttributeValue("", "userName");
        String nickName = parser.getAttributeValue("", "nickname");
        String smallhadurl = parser.getAttributeValue("", "smallhadurl");

        MemberInfo info = new MemberInfo();
        info.nickname = nickName;
        info.username = userName;
        info.smallhadurl = smallhadurl;
        // Every member tag adds one entry, so a duplicate in the XML appears twice in the list.
        members.add(info);
    }
}
