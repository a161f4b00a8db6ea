/*
 * Builds the notice for a closed channel from the attributes of the opening msg tag. It appends
 * the channel id to the caller's builder, sets type 10000 and picks a text by comparing the
 * operator, the creator and the current account. It then flags the message as a closed channel.
 */
package app.chat.msg.helper;

import com.syvitia.im.core.dao.model.ChatMsg;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;
import app.resources.strings.CoreProvider;
import app.contact.helper.ContactHelper;

public class WarChannelCloseParser extends XmlTagHandler {
    public final StringBuilder channelIdBuilder;
    public final ChatMsg chatMsg;
    public final UnionSystemMsgHandler outer;

    public WarChannelCloseParser(UnionSystemMsgHandler outer, StringBuilder channelIdBuilder, ChatMsg chatMsg) {
        this.outer = outer;
        this.channelIdBuilder = channelIdBuilder;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String name = parser.getName();
        if ("msg".equalsIgnoreCase(name)) {
            String optUserName = parser.getAttributeValue("", "optusername");
            String optNickname = parser.getAttributeValue("", "optnickname");
            String creatorusername = parser.getAttributeValue("", "creatorusername");
            String creatornickname = parser.getAttributeValue("", "creatornickname");
            String warchannelid = parser.getAttributeValue("", "warchannelid");

            channelIdBuilder.append(warchannelid);
            chatMsg.setMsgType(10000);
            String userName = CoreProvider.getInstance().getCurrentAccount().getUserName();
            // When the operator is the current account and also the creator, the text is 7003 with
            // no names. Otherwise it is 7006 with the creator's display name and then the
            // operator's.
            if (optUserName.equals(userName)) {
                if (optUserName.equals(creatorusername)) {
                    chatMsg.setContent(MessageHelper.getInstance().getGameInfoStore().getText(7003));
                }
                else {
                    chatMsg.setContent(MessageHelper.getInstance().getGameInfoStore().getTextWithArgs(7006, ContactHelper.getDisplayName(creatorusername, creatornickname), ContactHelper.getDisplayName(optUserName, optNickname)));
                }
            }
            else {
                // When another user acted, 7005 names the operator if the current account created
                // the channel. 7006 covers an operator who is neither the creator nor the current
                // account, and 7004 is left for a creator who closed the channel themselves.
                if (userName.equals(creatorusername)) {
                    chatMsg.setContent(MessageHelper.getInstance().getGameInfoStore().getTextWithArg(7005, ContactHelper.getDisplayName(optUserName, optNickname)));
                }
                else if (!optUserName.equals(creatorusername)) {
                    chatMsg.setContent(MessageHelper.getInstance().getGameInfoStore().getTextWithArgs(7006, ContactHelper.getDisplayName(creatorusername, creatornickname), ContactHelper.getDisplayName(optUserName, optNickname)));
                }
                else if (optUserName.equals(creatorusername)) {
                    // For example, with the current account u1 and both operator and creator u2,
                    // the text is 7004 with u2's display name.
                    chatMsg.setContent(MessageHelper.getInstance().getGameInfoStore().getTextWithArg(7004, ContactHelper.getDisplayName(optUserName, optNickname)));
                }
            }
            chatMsg.mMessageBean.isCloseWarChanneled = true;
        }
    }
}
