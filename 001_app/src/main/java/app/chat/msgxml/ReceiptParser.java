/*
 * Reads a receipt tag into the given MsgReceipt: sender and receiver names plus begin and end
 * message ids.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.module.chat.model.MsgReceipt;

import app.util.xml.XmlParser;
import app.chat.parser.XmlTagHandler;
import app.chat.room.ConvertUtil;

public final class ReceiptParser extends XmlTagHandler {

    public final MsgReceipt receipt;

    public ReceiptParser(MsgReceipt receipt) {
    	this.receipt = receipt;
    }

	@Override
	public void onParserStartDocument(XmlParser parser) {
		super.onParserStartDocument(parser);
	}

	@Override
    public void onParserStartTag(XmlParser parser){
		super.onParserStartTag(parser);
		
        String name = parser.getName();
		if ("receipt".equalsIgnoreCase(name)) {
			this.receipt.fromUserName = parser.getAttributeValue ("", "fromusername");
			this.receipt.toUserName = parser.getAttributeValue ("", "tousername");
			
			String beginMsgId = parser.getAttributeValue("", "beginmsgid");
			String endMsgId = parser.getAttributeValue("", "endmsgid");
			// An empty or null id becomes 0 without calling ConvertUtil; only non-empty text
			// reaches ConvertUtil.toInt.
			this.receipt.BeginMsgId = TextUtils.isEmpty(beginMsgId) ? 0 : ConvertUtil.toInt(beginMsgId);
			this.receipt.EndMsgId = TextUtils.isEmpty(endMsgId) ? 0 : ConvertUtil.toInt(endMsgId);
		}
    }
}
