/*
 * Builds a ChatMsg from member-list XML, which is a msg element that wraps member elements. Start
 * tags set the operator on the message. Each member's user name and nickname are appended to the
 * caller's StringBuilder, each one ended by a carriage return. The closing msg tag turns that
 * buffer into the stored list, the mentions and the text that is shown, so it relies on every
 * start tag having run first.
 */
package app.chat.msg.helper;

import com.syvitia.im.core.dao.model.ChatMsg;
import app.chat.parser.XmlTagHandler;
import app.chat.msgxml.ChatMsgUtil;
import app.util.xml.XmlParser;
import app.resources.strings.CoreProvider;
import app.contact.helper.ContactHelper;

public class MemberListMsgParser extends XmlTagHandler {
    public final ChatMsg chatMsg;
    public final StringBuilder memberBuilder;
    public final UnionSystemMsgHandler outer;

    public MemberListMsgParser(UnionSystemMsgHandler outer, ChatMsg chatMsg, StringBuilder memberBuilder) {
        this.outer = outer;
        this.chatMsg = chatMsg;
        this.memberBuilder = memberBuilder;
    }

    @Override
    public void onParserEndTag(XmlParser parser) {
        super.onParserEndTag(parser);
        String name = parser.getName();
        if ("msg".equalsIgnoreCase(name)) {

            // When there are members, the buffer without its final carriage return becomes the
            // file path and is passed to parseAtMembers. For example, a\rA\rb\rB\r is stored as
            // a\rA\rb\rB.
            if (memberBuilder.length() > 0) {
                String membersXml_1 = memberBuilder.toString();
                if (membersXml_1.endsWith("\r")) {
                    chatMsg.setFilePath(memberBuilder.substring(0, memberBuilder.length() - "\r".length()));
                }
                else {
                    chatMsg.setFilePath(membersXml_1);
                }
                ChatMsgUtil.parseAtMembers(chatMsg, chatMsg.getFilePath());

            }

            // entries alternate user name and nickname; only nicknames are shown
            String[] tabs = memberBuilder.toString().split("\r");
            // For that example, split yields a, A, b, B, because String.split drops the trailing
            // empty entry, so the text argument is @A\t@B\t. An empty buffer splits to one empty
            // entry at index 0 and adds nothing.
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < tabs.length; j++) {
                if (j % 2 != 0) {
                    builder.append("@");
                    builder.append(tabs[j]);
                    builder.append("\t");
                }
            }
            // A buffer with members selects type 86, with text 7002 filled in with the mention
            // list. No members gives type 1 and the fixed text 7001.
            if (memberBuilder.length() > 0) {
                chatMsg.setMsgType(86);
                chatMsg.setContent(MessageHelper.getInstance().getGameInfoStore().getTextWithArg(7002, builder.toString()));
            }
            else {
                chatMsg.setMsgType(1);
                chatMsg.setContent(MessageHelper.getInstance().getGameInfoStore().getText(7001));
            }

            String cmid = CoreProvider.getInstance().getCurrentAccount().getUserName();
            // When the current account is the operator, the message is marked as neither a
            // notification nor incoming.
            if (chatMsg.getGroupMemberName().equals(cmid)) {
                chatMsg.mMessageBean.isNotify = false;
                chatMsg.mMessageBean.isComeMsg = false;
            }
            chatMsg.mMessageBean.isCreateWarChanneled = true;
        }
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String name = parser.getName();
        if ("msg".equalsIgnoreCase(name)) {
            String optUserName = parser.getAttributeValue("", "optusername");
            String optNickname = parser.getAttributeValue("", "optnickname");
            parser.getAttributeValue("", "warchannelid");
            chatMsg.setGroupMemberName(optUserName);
            chatMsg.setGroupMemberDisplayName(ContactHelper.getDisplayName(optUserName, optNickname));
        }

        if ("member".equalsIgnoreCase(name)) {
            String userName = parser.getAttributeValue("", "userName");
            String nickname = parser.getAttributeValue("", "nickname");
            memberBuilder.append(userName);
            memberBuilder.append("\r");

            memberBuilder.append(nickname);
            memberBuilder.append("\r");
        }
    }
}
