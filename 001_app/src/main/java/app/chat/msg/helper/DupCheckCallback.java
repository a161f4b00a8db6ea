package app.chat.msg.helper;

import android.text.TextUtils;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

/**
 * Reads the client message id a type 20025 record refers to (client_msgid, as a recall names it)
 * into ids[0]; the first tag that carries one wins.
 */
public class DupCheckCallback extends XmlTagHandler {

    public final MessageHelper helper;
    public final String[] ids;

    public DupCheckCallback(MessageHelper helper, String[] ids) {
        this.helper = helper;
        this.ids = ids;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String clientMsgId = parser.getAttributeValue("", "client_msgid");
        if (ids[0] == null && !TextUtils.isEmpty(clientMsgId)) {
            ids[0] = clientMsgId;
        }
    }
}
