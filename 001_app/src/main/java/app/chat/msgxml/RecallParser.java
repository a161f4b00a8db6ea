/*
 * Reads a recall tag into the given RevokeMessage: user id, client message id, op type, server
 * message id and a Base64-encoded nickname that is decoded in place.
 */
package app.chat.msgxml;

import android.util.Base64;

import com.syvitia.im.core.module.chat.model.RevokeMessage;

import app.util.xml.XmlParser;
import app.chat.parser.XmlTagHandler;
import app.chat.room.ConvertUtil;

public final class RecallParser extends XmlTagHandler {

    public final RevokeMessage recallMessage;

    public RecallParser(RevokeMessage message) {
    	this.recallMessage = message;
    }

	@Override
    public void onParserStartTag(XmlParser parser){
		super.onParserStartTag(parser);
        String name = parser.getName();
		if ("recall".equalsIgnoreCase(name)) {
			recallMessage.userId = parser.getAttributeValue("", "uin");
			recallMessage.nickName = parser.getAttributeValue("", "nick");
			recallMessage.clientMsgId = parser.getAttributeValue("", "client_msgid");
			recallMessage.optype = ConvertUtil.toInt(parser.getAttributeValue("", "optype"));
			// serverMsgId is read inside the same try, so a nickname that fails to decode keeps
			// its encoded text and leaves serverMsgId unset. Decoding uses the platform default
			// charset.
			try {
                byte[] decode = Base64.decode(recallMessage.nickName, Base64.DEFAULT);
                recallMessage.nickName = new String(decode);

                recallMessage.serverMsgId = ConvertUtil.toInt(parser.getAttributeValue("", "msgid"));
            } catch (Exception e) {

            }
		}
    }
}
