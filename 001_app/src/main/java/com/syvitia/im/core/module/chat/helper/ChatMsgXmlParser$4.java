/*
 * Reads a msg start tag into the constructor's ChatMsg: content as content, highlight as file
 * path, and a numbered run of package ids joined into md5.
 */
package com.syvitia.im.core.module.chat.helper;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.util2.xml.XmlAttributes;
import com.syvitia.im.core.util.ValueUtils;

public final class ChatMsgXmlParser$4 extends XmlTagHandler {
    final ChatMsg chatMsg;

    public ChatMsgXmlParser$4(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public final void onParserStartTag(XmlAttributes parser) {
        super.onParserStartTag(parser);
        String name = parser.getName();
        if ("msg".equalsIgnoreCase(name)) {
            String content = parser.getAttributeValue("", "content");
            String title = parser.getAttributeValue("", "highlight");
            chatMsg.setContent(content);
            chatMsg.setFilePath(title);
            StringBuilder s = new StringBuilder();
            // pkgcount says how many attributes pack1 to packN are read, each followed by #;
            // pkgcount 2 with pack1 a and pack2 b builds a#b#, which is trimmed below to a#b.
            int packageCount = ValueUtils.parseInt(parser.getAttributeValue("", "pkgcount"));
            for (int i = 1; i <= packageCount; i++) {
                String packageId = parser.getAttributeValue("", "pack" + i);
                s.append(packageId);
                s.append("#");
            }

            // A count of zero or less leaves the builder empty, and md5 keeps its old value.
            if (s.length() > 0) {
                String packageIds = s.toString();
                packageIds = packageIds.substring(0, packageIds.length() - 1);
                chatMsg.setMd5(packageIds);
            }
        }
    }
}
