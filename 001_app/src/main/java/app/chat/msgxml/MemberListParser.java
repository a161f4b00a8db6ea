/*
 * Gathers a mention list from member tags into a caller-owned StringBuilder. Each member is
 * written as its account id, or its username when accid is empty, followed by the nickname between
 * carriage returns. The msg tag's content attribute goes into contentHolder[0]. Members flagged
 * istagall have their mention in that text swapped and mark the ChatMsg. The msg tag must arrive
 * before the member tags for the swap to see the text.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.util.xml.XmlParser;
import app.chat.parser.XmlTagHandler;
import app.chat.msg.helper.MessageHelper;

public final class MemberListParser extends XmlTagHandler {

	/**
	 * One-element array used as an out slot for the message text. It may be null, which skips both
	 * storing and rewriting the text.
	 */
	public final String[] contentHolder;
    
	public final StringBuilder builder;
    
	public final ChatMsg chatMsg;

    public MemberListParser(String[] contentHolder, StringBuilder builder, ChatMsg msg) {
    	this.contentHolder = contentHolder;
    	this.builder = builder;
    	this.chatMsg = msg;
    }

	@Override
	public void onParserStartDocument(XmlParser parser) {
		super.onParserStartDocument(parser);
	}

	@Override
    public void onParserStartTag(XmlParser parser){
		super.onParserStartTag(parser);
		
		String name = parser.getName();
		if ("msg".equalsIgnoreCase(name) && null != contentHolder) {
		    contentHolder[0] = parser.getAttributeValue("", "content");
		}
		
		if ("member".equalsIgnoreCase(name)) {
            String username = parser.getAttributeValue("", "username");
            String nickname = parser.getAttributeValue("", "nickname");
            String accountId = parser.getAttributeValue("", "accid");
            if (TextUtils.isEmpty(accountId)) {
                builder.append(username);
            } else {
                builder.append(accountId);
            }
            String istagall = parser.getAttributeValue("", "istagall");
            if (!TextUtils.isEmpty(istagall)) {
                if (null != contentHolder && !TextUtils.isEmpty(contentHolder[0])){
                    // Replace the mention of this member with the shared text for id 3000
                    String old = "@" + nickname + "\t";
                    String bdmsg = MessageHelper.getInstance().getGameInfoStore().getString(3000);
                    String cur = "@" + bdmsg + "\t";
                    contentHolder[0] = contentHolder[0].replace(old, cur);
                    nickname = bdmsg;
                }
                if(null != chatMsg) chatMsg.setOfflineBefore(true);
            }
            // The nickname written here is the shared string when the swap happened, otherwise the
            // attribute value.
            builder.append("\r").append(nickname).append("\r");
		}
    }
}
