/*
 * Turns an XML membership message into one tip line. Each member element adds its display name and
 * a comma to the shared builder, and notes whether the logged-in account is listed. At the closing
 * msg tag, the text is chosen by addMsg.iMsgType and inRoomStatus may change. chatMsg then becomes
 * type 10000 carrying that text. The builder, addMsg and chatMsg come from the creator and are
 * written in place.
 */
package com.syvitia.im.core.module.chat.systemmsg;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.util2.xml.XmlAttributes;

public final class UnionMessageHelper$1 extends XmlTagHandler {

    /**是否包含自己*/
    boolean hasSelfMember;

    final /* synthetic */ UnionMessageHelper outer;
    final /* synthetic */ StringBuilder builder;
    final /* synthetic */ AddMsg addMsg;
    final /* synthetic */ ChatMsg chatMsg;

    public UnionMessageHelper$1(UnionMessageHelper outer, StringBuilder builder, AddMsg addMsg, ChatMsg chatMsg) {
        super();
        this.outer = outer;
        this.builder = builder;
        this.addMsg = addMsg;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String localName = attr.getName();
        if ("member".equalsIgnoreCase(localName)) {
            String userName = attr.getAttributeValue("", "userName");
            String nickName = attr.getAttributeValue("", "nickname");
            // The resolved display name, not the raw nickname attribute, is what goes into the
            // list; the account's own name is appended like any other.
            nickName = ContactLookup.resolveDisplayName(userName, nickName);
            builder.append(nickName).append(",");
            if(userName.equals(CoreModuleHolder.getInstance().getAccountModule().getUserName())){
                hasSelfMember = true;
            }
        }
    }

    @Override
    public void onParserEndTag(XmlAttributes attr) {
        super.onParserEndTag(attr);
        if ("msg".equalsIgnoreCase(attr.getName())) {
            // Drops the last character, the comma after the final name, so "Ann,Bob," becomes
            // "Ann,Bob".
            String nickText = builder.toString().substring(0, builder.toString().length() - 1);
            String finalText = "";
            // Types 52000 and 52004 list the names and mark a listed account with inRoomStatus 1;
            // 52003 lists the names with no status change.
            if(addMsg.iMsgType == 52000){
                if(hasSelfMember){
                	chatMsg.mMessageBean.inRoomStatus = 1;
                }
                finalText = SystemMsgParser.getChatStrings().getTipText(6002, nickText);
            }else if(addMsg.iMsgType == 52001){
                // For 52001 a listed account gets a no-argument tip and inRoomStatus 2 instead of
                // the name list.
                if(!hasSelfMember){
                    finalText = SystemMsgParser.getChatStrings().getTipText(2011, nickText);
                }else{
                	chatMsg.mMessageBean.inRoomStatus = 2;
                    finalText = SystemMsgParser.getChatStrings().getTipTextNoArgs(6004);
                }
            }else if(addMsg.iMsgType == 52003){
                finalText = SystemMsgParser.getChatStrings().getTipText(2002, nickText);
            }else if(addMsg.iMsgType == 52004){
                if(hasSelfMember){
                	chatMsg.mMessageBean.inRoomStatus = 1;
                }
                finalText = SystemMsgParser.getChatStrings().getTipText(2005, nickText);
            }
        	// Runs for every closing msg tag, so a type matching no branch still becomes type
        	// 10000 with empty content.
        	chatMsg.setMsgType(10000);
        	chatMsg.setContent(finalText);
        }
    }

}
