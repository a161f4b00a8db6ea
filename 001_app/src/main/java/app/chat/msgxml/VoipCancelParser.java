/*
 * Runs once per start tag while a call-cancel document is read. It copies the text of each
 * recognised child element into the message and resolves the chat friend from the room id. The
 * room id is resolved with whatever grouptype has been stored so far, so grouptype must appear
 * before roomid. An exception in one call is logged and ends only that call.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.parser.XmlTagHandler;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;
import app.util.xml.XmlParser;

/**
 * 取消邀请通话.
 * 解析 key, invitetype, cancelinvitetime, grouptype, roomid.
 */
public final class VoipCancelParser extends XmlTagHandler {

    public final ChatMsg chatMsg;

    public VoipCancelParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();

        try {
            if (!TextUtils.isEmpty(tag)) {
                if ("voipcancelinvitemsg".equalsIgnoreCase(tag)) {
                }
            }
            if (!TextUtils.isEmpty(tag) && "key".equalsIgnoreCase(tag)) {
                chatMsg.mMessageBean.key = parser.nextText();
            }
            if (!TextUtils.isEmpty(tag) && "invitetype".equalsIgnoreCase(tag)) {
                int inivtetype = ConvertUtil.toInt(parser.nextText());
                // Invite type 1 maps to 89 and 2 to 88; any other value leaves invitetype as it
                // was.
                if (inivtetype == 1) {
                    chatMsg.mMessageBean.invitetype = 89;
                } else if (inivtetype == 2) {
                    chatMsg.mMessageBean.invitetype = 88;
                }
            }
            if (!TextUtils.isEmpty(tag) && "cancelinvitetime".equalsIgnoreCase(tag)) {
                // Long.valueOf throws on blank or non-numeric text. The catch logs it, and
                // voiptype is not set for that tag.
                chatMsg.setTimeStamp(Long.valueOf(parser.nextText()));
            }

            if (!TextUtils.isEmpty(tag) && "grouptype".equalsIgnoreCase(tag)) {
                String grouptype = parser.nextText();
                // Integer.parseInt rejects non-numeric text the same way, leaving grouptype
                // unchanged.
                chatMsg.mMessageBean.grouptype = Integer.parseInt(grouptype);
            }

            if (!TextUtils.isEmpty(tag) && "roomid".equalsIgnoreCase(tag)) {
                String roomid = parser.nextText();
                chatMsg.mMessageBean.roomid = ConvertUtil.toLong(roomid);

                // A room id of 0 leaves the chat friend alone. Otherwise grouptype 0 uses the chat
                // room's user name, 2 the union's user name, 1 a group id built from the room id
                // and 4 a user name looked up by id. Any other grouptype keeps the current friend.
                if (chatMsg.mMessageBean.roomid != 0) {
                    if (chatMsg.mMessageBean.grouptype == 0) {
                        chatMsg.setChatFriend(CoreProvider.getInstance().getChatRoomModule().getChatRoomInfo(chatMsg.mMessageBean.roomid).getTUserName());
                    } else if (chatMsg.mMessageBean.grouptype == 2) {
                        chatMsg.setChatFriend(CoreProvider.getInstance().getUnionModule().getUnionInfo(chatMsg.mMessageBean.roomid).getUserName());
                    } else if (chatMsg.mMessageBean.grouptype == 1) {
                        chatMsg.setChatFriend(ChatRoomUtils.makeGroupId(chatMsg.mMessageBean.roomid));
                    } else if (chatMsg.mMessageBean.grouptype == 4) {
                        chatMsg.setChatFriend(ChatRoomUtils.getUserNameById(chatMsg.mMessageBean.roomid));
                    }
                }
            }
            // Runs on every start tag that reaches here, including the root and unrelated tags, so
            // the message is marked 2 once any tag parses without error.
            chatMsg.mMessageBean.voiptype = 2;
        } catch (Throwable e) {
            LogUtils.errorLink("ChatXmlUtil parseFriendCardMsg:" + e.getMessage());
        }
    }

}
