/*
 * Builds the text for a closed channel from the msg start tag. The channel id is appended to the
 * shared builder and chatMsg becomes type 10000. The text depends on how the account, the operator
 * and the creator compare. The bean is then flagged as a closed channel.
 */
package com.syvitia.im.core.module.chat.systemmsg;

import com.syvitia.util2.xml.XmlAttributes;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

public final class UnionMessageHelper$5 extends XmlTagHandler {

    final /* synthetic */ UnionMessageHelper outer;
    final /* synthetic */ StringBuilder builder;
    final /* synthetic */ ChatMsg chatMsg;

    public UnionMessageHelper$5(UnionMessageHelper outer, StringBuilder builder, ChatMsg chatMsg) {
        super();
        this.outer = outer;
        this.builder = builder;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        if ("msg".equalsIgnoreCase(attr.getName())) {
            String optUserName = attr.getAttributeValue("", "optusername");
            String optNickName = attr.getAttributeValue("", "optnickname");
            String creatorUserName = attr.getAttributeValue("", "creatorusername");
            String creatorNickName = attr.getAttributeValue("", "creatornickname");
            String warChannelId = attr.getAttributeValue("", "warchannelid"); //讨论房ID
            // The channel id is left in the caller's builder rather than on chatMsg.
            builder.append(warChannelId);
            chatMsg.setMsgType(10000);

            // Case table: the account is operator and creator, 7003; operator only, 7006 with
            // creator and operator names; creator only, 7005 with the operator; neither, but the
            // operator is the creator, 7004; otherwise 7006.
            String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
            //解散战队者
            if(optUserName.equals(userName)){
                //创建者
                if(optUserName.equals(creatorUserName)){
                    chatMsg.setContent(SystemMsgParser.getChatStrings().getTipTextNoArgs(7003));
                }else {
                    chatMsg.setContent(SystemMsgParser.getChatStrings().getTipTextTwoArgs(7006, 
                            ContactLookup.resolveDisplayName(creatorUserName, creatorNickName),
                            ContactLookup.resolveDisplayName(optUserName, optNickName)));
                }
            //接收者
            }else {
                //创建者收到的消息
                if(userName.equals(creatorUserName)){
                    chatMsg.setContent(SystemMsgParser.getChatStrings().getTipText(7005, 
                            ContactLookup.resolveDisplayName(optUserName, optNickName)));
                }else if (optUserName.equals(creatorUserName)){
                    chatMsg.setContent(SystemMsgParser.getChatStrings().getTipText(7004, 
                            ContactLookup.resolveDisplayName(optUserName, optNickName)));
                }else {
                    // A third party sees the same two-name text as an operator who is not the
                    // creator.
                    chatMsg.setContent(SystemMsgParser.getChatStrings().getTipTextTwoArgs(7006, 
                            ContactLookup.resolveDisplayName(creatorUserName, creatorNickName),
                            ContactLookup.resolveDisplayName(optUserName, optNickName)));
                }
            }

            chatMsg.mMessageBean.isCloseWarChanneled = true;
        }
    }

}
