/*
 * Builds the notice that opens a channel. The msg start tag makes the operator the sender, with a
 * resolved display name. Member tags append "userName\rnickname\r" pairs to the shared builder. At
 * the closing msg tag, a non-empty builder gives an at-members message of type 86; an empty one
 * gives type 1 with tip 7001. The account's own operation is kept silent. Every closing msg tag
 * marks the bean as a created channel.
 */
package com.syvitia.im.core.module.chat.systemmsg;

import com.syvitia.util2.xml.XmlAttributes;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

public final class UnionMessageHelper$4 extends XmlTagHandler {

    final /* synthetic */ UnionMessageHelper outer;
    final /* synthetic */ ChatMsg chatMsg;
    final /* synthetic */ StringBuilder builder;

    public UnionMessageHelper$4(UnionMessageHelper outer, ChatMsg chatMsg, StringBuilder builder) {
        super();
        this.outer = outer;
        this.chatMsg = chatMsg;
        this.builder = builder;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String localName = attr.getName();
        if ("msg".equalsIgnoreCase(localName)) {
            String optUserName = attr.getAttributeValue("", "optusername");
            String optNickName = attr.getAttributeValue("", "optnickname");
            attr.getAttributeValue("", "warchannelid"); //讨论房ID

            chatMsg.setGroupMemberName(optUserName);
            // Sender fields are set here on the start tag because the end tag later compares
            // getGroupMemberName with the account.
            chatMsg.setGroupMemberDisplayName(ContactLookup.resolveDisplayName(optUserName, optNickName));
        }
        
        if ("member".equalsIgnoreCase(localName)) {
            String userName = attr.getAttributeValue("", "userName");
            String nickName = attr.getAttributeValue("", "nickname");
            // Pairs are stored user name first and nickname second, each ended by \r, e.g.
            // "u1\rAnn\ru2\rBob\r".
            builder.append(userName);
            builder.append("\r");
            builder.append(nickName);
            builder.append("\r");
        }
    }

    @Override
    public void onParserEndTag(XmlAttributes attr) {
        super.onParserEndTag(attr);
        if ("msg".equalsIgnoreCase(attr.getName())) {
            if(builder.length() > 0){
                String targetUserNames = builder.toString();
                if(targetUserNames.endsWith("\r")){
                    // Removes only the final separator, giving "u1\rAnn\ru2\rBob", which
                    // setChatAtMembers then reads from the file path.
                    chatMsg.setFilePath(builder.substring(0, builder.length() - 1));
                }else {
                    chatMsg.setFilePath(targetUserNames);
                }

                //处理@成员名称和@成员
                ChatMsgHelper.setChatAtMembers(chatMsg, chatMsg.getFilePath());

                // After splitting, odd indexes hold nicknames, so the example yields
                // "@Ann\t@Bob\t" as the tip argument.
                String[] nickNames = builder.toString().split("\r");
                StringBuilder nickNameText = new StringBuilder();
                for(int i = 0; i < nickNames.length; i++){
                    if(i % 2 != 0){
                        nickNameText.append("@").append(nickNames[i]).append("\t");
                    }
                }

                chatMsg.setMsgType(86);
                chatMsg.setContent(SystemMsgParser.getChatStrings().getTipText(7002, nickNameText.toString()));

            }else {
                chatMsg.setMsgType(1);
                chatMsg.setContent(SystemMsgParser.getChatStrings().getTipTextNoArgs(7001));
            }

            //用户自己没有消息通知
            String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
            // A notice whose operator is the account itself raises no notification and is not
            // treated as incoming.
            if (chatMsg.getGroupMemberName().equals(userName)) {
                chatMsg.mMessageBean.isNotify = false;
                chatMsg.mMessageBean.isComeMsg = false;
            }

            chatMsg.mMessageBean.isCreateWarChanneled = true;
        }
    }

}
