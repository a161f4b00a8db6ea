/*
 * Copies the attributes of the opening msg tag into a ChatMsg, putting each value in a field that
 * elsewhere holds other data. The giftbagid value becomes the content, bagtype becomes the length,
 * createtime becomes the file path and multiple goes into the MD5 field. Other tags and end tags
 * get only the base handler's behaviour.
 */
package app.chat.msg.helper;

import com.syvitia.im.core.dao.model.ChatMsg;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;
import app.chat.room.ConvertUtil;

public class MeldeLorParser extends XmlTagHandler {
    public final ChatMsg chatMsg;
    public final UnionSystemMsgHandler outer;

    public MeldeLorParser(UnionSystemMsgHandler outer, ChatMsg chatMsg) {
        this.outer = outer;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String name = parser.getName();
        if ("msg".equalsIgnoreCase(name)) {
            String giftbagid = parser.getAttributeValue("", "giftbagid");
            String bagtype = parser.getAttributeValue("", "bagtype");
            String createtime = parser.getAttributeValue("", "createtime");
            String multiple = parser.getAttributeValue("", "multiple");
            chatMsg.setContent(giftbagid);
            chatMsg.setLength(ConvertUtil.toInt(bagtype));
            chatMsg.setFilePath(createtime);
            chatMsg.setMd5(multiple); //用来记录倍率
        }
    }
}
