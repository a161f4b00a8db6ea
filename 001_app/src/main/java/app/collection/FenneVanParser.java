/*
 * Tag handler that reacts to a fennevan start tag. It reads the talkroomid attribute and converts
 * it to a long. It sets that id's member status to 1 in the FenneVan module, then requests the
 * history for the same id.
 */
package app.collection;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

/**
 * 处理频道分类<fennevan></fennevan>
 */
public class FenneVanParser extends XmlTagHandler {

    public final MessageHandler handler;

    public FenneVanParser(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        final String tag = parser.getName();
        if ("fennevan".equalsIgnoreCase(tag)) {
            String fennevanId = parser.getAttributeValue("", "talkroomid");
            MessageHandler.getControllerRef(handler).getFenneVanModule().updateMemberStatus(ConvertUtil.toLong(fennevanId), 1);
            MessageHandler.getControllerHandle(handler).getFenneVanModule().requestFenneVanHistory(ConvertUtil.toLong(fennevanId));
        }
    }
}
