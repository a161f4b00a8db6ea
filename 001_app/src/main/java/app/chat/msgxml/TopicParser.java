/*
 * Maps the topic attributes of a "msg" start tag onto generic ChatMsg fields. The topic name goes
 * to the content, the topic id to the file path, and the image URL to the url. The description
 * goes to the reserved string set through setResereStr1.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public final class TopicParser extends XmlTagHandler {
    public final ChatMsg chatMsg;

    public TopicParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if (!TextUtils.isEmpty(tag)) {
            if ("msg".equalsIgnoreCase(tag)) {
                String topicid = parser.getAttributeValue("", "topicid");
                String topicname = parser.getAttributeValue("", "topicname");
                String topicdesc = parser.getAttributeValue("", "topicdesc");
                String topicimgurl = parser.getAttributeValue("", "topicimgurl");
                // Each field is set unconditionally, so an absent attribute overwrites the
                // previous value with whatever getAttributeValue returns.
                chatMsg.setContent(topicname);
                chatMsg.setFilePath(topicid);
                chatMsg.setUrl(topicimgurl);
                chatMsg.setResereStr1(topicdesc);
            }
        }
    }
}
