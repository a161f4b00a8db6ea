/*
 * Copies a package message's content and highlight attributes into the given ChatMsg, and joins
 * the pack hashes into its md5 field.
 */
package app.chat.msgxml;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.parser.XmlTagHandler;
import app.chat.room.ConvertUtil;
import app.util.xml.XmlParser;

/**
 * <p>礼包消息 解析</p>
 * <p/>
 * |> &lt;msg<br/>
 * |> pkgcount="2"<br/>
 * |> pack1="8f9344a3eb86ee190f3bb5889bc2fd72"<br/>
 * |> pack2="8f9344a3eb86ee190f3bb5889bc2fd72"<br/>
 * |> content="..."<br/>
 * |> highlight="#ff0000@KAB"<br/>
 * |> /&gt;
 */
public final class PackageMsgParser extends XmlTagHandler {

    public final ChatMsg chatMsg;

    public PackageMsgParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);

        String tag = parser.getName();
        if ("msg".equalsIgnoreCase(tag)) {
            String content = parser.getAttributeValue("", "content");

            // 富文本
            String fontTag = parser.getAttributeValue("", "highlight");
            chatMsg.setContent(content);
            chatMsg.setFilePath(fontTag);

            // pack1..packN 以 # 连接
            StringBuilder md5Builder = new StringBuilder();
            // pkgcount bounds the loop, and a count of zero or less reads nothing.
            int pkgCount = ConvertUtil.toInt(parser.getAttributeValue("", "pkgcount"));
            for (int i = 1; i <= pkgCount; i++) {
                String md5 = parser.getAttributeValue("", "pack" + i);
                // Stops at the first missing packN, so a gap truncates the list. For example,
                // pkgcount 3 with only pack1 and pack3 present yields just pack1.
                if (md5 == null) {
                    break;
                }
                md5Builder.append(md5);
                md5Builder.append("#");
            }
            // Removes the trailing #, so pack1 a and pack2 b become a#b. With no packs the md5
            // field is left as it was.
            if (md5Builder.length() > 0) {
                chatMsg.setMd5(md5Builder.toString().substring(0, md5Builder.length() - 1));
            }
        }

    }
}
