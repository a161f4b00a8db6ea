/*
 * Copies the moment fields of a "msg" start tag into a MomentInfo and marks it as a push by
 * setting isPush. Text fields are stored as returned; only snstype is converted to an int, through
 * ConvertUtil.toInt.
 */
package app.chat.msgxml;

import com.syvitia.im.core.module.chat.model.MomentInfo;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public final class MomentParser extends XmlTagHandler {
    public final MomentInfo momentInfo;

    public MomentParser(MomentInfo momentInfo) {
        this.momentInfo = momentInfo;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if ("msg".equalsIgnoreCase(tag)) {
            // isPush is set whenever a "msg" tag is seen, whether or not any sns attributes are
            // present.
            momentInfo.isPush = true;
            momentInfo.snsid = parser.getAttributeValue("", "snsid");
            momentInfo.snstitle = parser.getAttributeValue("", "snstitle");
            momentInfo.snscontent = parser.getAttributeValue("", "snscontent");
            momentInfo.snsimg = parser.getAttributeValue("", "snsimg");
            momentInfo.snspoints = parser.getAttributeValue("", "snspoints");
            String type = parser.getAttributeValue("", "snstype");
            momentInfo.snstype = ConvertUtil.toInt(type);
        }
    }
}
