/*
 * Copies six profile attributes of a "msg" start tag into a TalentInfo as raw strings: user name,
 * nickname, head image URL, signature, game name and number.
 */
package app.chat.msgxml;

import com.syvitia.im.core.module.chat.model.TalentInfo;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public final class TalentParser extends XmlTagHandler {
    public final TalentInfo talentInfo;

    public TalentParser(TalentInfo talentInfo) {
        this.talentInfo = talentInfo;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if ("msg".equalsIgnoreCase(tag)) {
            talentInfo.username = parser.getAttributeValue("", "username");
            talentInfo.nickname = parser.getAttributeValue("", "nickname");
            talentInfo.headimgurl = parser.getAttributeValue("", "headimgurl");
            talentInfo.signature = parser.getAttributeValue("", "signature");
            talentInfo.gamename = parser.getAttributeValue("", "gamename");
            // number stays a string with no numeric conversion. Absent attributes overwrite fields
            // with whatever getAttributeValue returns.
            talentInfo.number = parser.getAttributeValue("", "number");
        }
    }
}
