package app.chat.msg.helper;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

/**
 * Fills the system tip of a type 20024 receipt notice from its msg tag: the text shown is the
 * content attribute, and the sender's nickname is kept as the tip's nickname.
 */
public class ReceiptCallback extends XmlTagHandler {

    public final MessageHelper helper;
    public final ChatMsg chatMsg;
    public final AddMsg addMsg;

    public ReceiptCallback(MessageHelper helper, ChatMsg chatMsg, AddMsg addMsg) {
        this.helper = helper;
        this.chatMsg = chatMsg;
        this.addMsg = addMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        if ("msg".equalsIgnoreCase(parser.getName())) {
            String content = parser.getAttributeValue("", "content");
            if (!TextUtils.isEmpty(content)) {
                chatMsg.setContent(content);
            }
            chatMsg.setNickName(addMsg.pcMsgSource);
        }
    }
}
