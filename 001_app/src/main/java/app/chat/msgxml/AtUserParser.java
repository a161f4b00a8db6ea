/*
 * Copies mention and sticker data from the attributes of a "msg" start tag into a ChatMsg and a
 * caller-supplied StringBuilder. The mentioned-user list is appended raw to the shared buffer and
 * also split on ";" into the message bean. The nickname list, with tabs turned into spaces, goes
 * into the file path field. Sticker attributes pack1..packN are joined with "#" into the content.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public final class AtUserParser extends XmlTagHandler {
    public final ChatMsg chatMsg;
    public final StringBuilder userBuffer;

    public AtUserParser(ChatMsg chatMsg, StringBuilder userBuffer) {
        this.chatMsg = chatMsg;
        this.userBuffer = userBuffer;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if (!TextUtils.isEmpty(tag)) {
            if ("msg".equalsIgnoreCase(tag)) {
                // 提取aboutuserlist  aboutnicknamelist
                String atUserName = parser.getAttributeValue("", "aboutuserlist");
                String atNickName = parser.getAttributeValue("", "aboutnicknamelist");
                if (!TextUtils.isEmpty(atNickName)) {
                    atNickName = atNickName.replace("\t", " ");
                    chatMsg.setFilePath(atNickName);
                }
                if (!TextUtils.isEmpty(atUserName)) {
                    userBuffer.append(atUserName);
                    // Example: "a;b;c" gives a three-element array; a trailing ";" adds no empty
                    // element, because String.split drops trailing empty strings.
                    chatMsg.mMessageBean.atUserName = atUserName.split(";");
                }
                // 将表情包以#拼接
                StringBuilder packets = new StringBuilder();
                // pkgcount bounds the loop, but reading stops at the first missing packN, so packs
                // after a gap are ignored.
                int pkgCount = ConvertUtil.toInt(parser.getAttributeValue("", "pkgcount"));
                for (int i = 1; i <= pkgCount; i++) {
                    String pack = parser.getAttributeValue("", "pack" + i);
                    if (pack == null) break;
                    packets.append(pack);
                    packets.append("#");
                }
                // Drops the trailing "#": packs x and y build "x#y#" and store "x#y". With no
                // packs the content is set to empty rather than left unchanged.
                if (packets.length() > 0)
                    chatMsg.setContent(packets.toString().substring(0, packets.length() - 1));
                else
                    chatMsg.setContent("");
            }
        }
    }
}
