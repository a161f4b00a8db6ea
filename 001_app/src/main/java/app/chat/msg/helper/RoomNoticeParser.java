/*
 * Builds the notice text for a room membership message from XML. Each member start tag appends
 * that member's display name and a comma to the caller's builder, and records whether the member
 * is the current account. The closing msg tag then picks a text by message type, fills it with the
 * joined names and may set the room status, so it must run after the start tags.
 */
package app.chat.msg.helper;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.im.core.dao.model.ChatMsg;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;
import app.resources.strings.CoreProvider;
import app.contact.helper.ContactHelper;

public class RoomNoticeParser extends XmlTagHandler {
    public final StringBuilder memberNames;
    public final AddMsg addMsg;
    public final ChatMsg chatMsg;
    public final UnionSystemMsgHandler outer;
    /**
     * Set as soon as any member tag names the current account; nothing in this class clears it.
     */
    public boolean selfInRoom;


    public RoomNoticeParser(UnionSystemMsgHandler outer, StringBuilder memberNames, AddMsg addMsg, ChatMsg chatMsg) {
        this.outer = outer;
        this.memberNames = memberNames;
        this.addMsg = addMsg;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserEndTag(XmlParser parser) {
        super.onParserEndTag(parser);
        String name = parser.getName();
        if ("msg".equalsIgnoreCase(name)) {
            // drop the trailing separator without changing the builder
            String names = memberNames.toString().substring(0, memberNames.toString().length() - 1);
            String content = "";
            // Types 52000 and 52004 set status 1 when the current account is listed. Type 52001
            // sets status 2 with a text that has no names only when the current account is listed.
            // Any type that matches none of these leaves the content empty.
            if(addMsg.iMsgType == 52000) {
                if(selfInRoom) {
                    chatMsg.mMessageBean.inRoomStatus = 1;
                }
                content = MessageHelper.getInstance().getGameInfoStore().getTextWithArg(6002, names);
            } else if(addMsg.iMsgType == 52001) {
                if(!selfInRoom) {
                    content = MessageHelper.getInstance().getGameInfoStore().getTextWithArg(2011, names);
                } else {
                    chatMsg.mMessageBean.inRoomStatus = 2;
                    content = MessageHelper.getInstance().getGameInfoStore().getText(6004);
                }
            } else if(addMsg.iMsgType == 52003) {
                content = MessageHelper.getInstance().getGameInfoStore().getTextWithArg(2002, names);
            } else if(addMsg.iMsgType == 52004) {
                if(selfInRoom) {
                    chatMsg.mMessageBean.inRoomStatus = 1;
                }
                content = MessageHelper.getInstance().getGameInfoStore().getTextWithArg(2005, names);
            }

            // Type 10000 is set on every closing msg tag, whichever branch ran.
            chatMsg.setMsgType(10000);
            chatMsg.setContent(content);

        }
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);

        String name = parser.getName();
        if ("member".equalsIgnoreCase(name)) {
            String userName = parser.getAttributeValue("", "userName");
            String nickname = parser.getAttributeValue("", "nickname");
            String displayName = ContactHelper.getDisplayName(userName, nickname);
            memberNames.append(displayName);
            memberNames.append(",");
            if(userName.equals(CoreProvider.getInstance().getCurrentAccount().getUserName())) {
                selfInRoom = true;
            }
        }
    }
}
