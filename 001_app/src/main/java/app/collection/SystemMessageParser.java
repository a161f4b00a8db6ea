/*
 * Tag handler that turns a system start tag into a status notice for the chat message manager,
 * filling in defaults when attributes are absent.
 */
package app.collection;

import com.syvitia.im.core.CoreModuleHolder;
import android.text.TextUtils;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import com.syvitia.util2.LogUtils;
import app.util.xml.XmlParser;

/**
 * 处理系统消息<system></system>
 */
public class SystemMessageParser extends XmlTagHandler {

    public final MessageHandler handler;

    public final String logTag;

    public SystemMessageParser(MessageHandler handler, String msg) {
        this.handler = handler;
        logTag = msg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        final String tag = parser.getName();
        // This logs logTag for every start tag, not only system ones.
        LogUtils.error("AddMsg", "post log =>" + logTag);
        if ("system".equalsIgnoreCase(tag)) {
            String contentTxt = parser.getAttributeValue("", "content");
            String sendallTxt = parser.getAttributeValue("", "sendall");
            // sendall is true for a value that converts to 1, or when the attribute is empty or
            // missing. For example, "0" gives false and "" gives true.
            boolean sendall = ConvertUtil.toInt(sendallTxt) == 1;
            if (TextUtils.isEmpty(sendallTxt))
                sendall = true;
            // An empty content becomes a current-time text, so notifyMsgStatus never receives an
            // empty string.
            if (TextUtils.isEmpty(contentTxt))
                contentTxt = "Time:" + String.valueOf(System.currentTimeMillis());
            CoreModuleHolder.getInstance().getChatMessageManager().notifyMsgStatus(contentTxt, sendall);
        }
    }

}
