/*
 * Fills a ChatMsg from the attributes of a msg start tag that describes a group. It stores the
 * room id, name, avatar URL, password, invite flag and, for some room types, the member count. A
 * room id without an at sign is first expanded through ChatRoomUtils by room type, then stored as
 * the message content.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.util.xml.XmlParser;
import app.chat.parser.XmlTagHandler;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import com.syvitia.util2.LogUtils;

public final class GroupInfoParser extends XmlTagHandler {

    public final ChatMsg chatMsg;

    public GroupInfoParser(ChatMsg msg) {
    	this.chatMsg = msg;
    }

	@Override
    public void onParserStartTag(XmlParser parser){
		super.onParserStartTag(parser);
		
        String name = parser.getName();
		if ("msg".equalsIgnoreCase(name)) {
            // A null room id throws at contains, and the catch below then skips every setter,
            // leaving the message unchanged.
            try{
                String chatroomid = parser.getAttributeValue ("", "chatroomid");
                String groupName = parser.getAttributeValue ("", "chatroomname");
                String groupHeadUrl = parser.getAttributeValue ("", "chatroomaddr");
                String roomType = parser.getAttributeValue ("", "roomtype");
                String avatarUrl = parser.getAttributeValue("", "avatarurl");
                String invite = parser.getAttributeValue("", "invite");
                String membercount = parser.getAttributeValue("", "membercount");
                String password = parser.getAttributeValue("", "password");
                LogUtils.debugLink("groupId="+chatroomid+", groupName="+groupName+", groupAddress="+groupHeadUrl+", groupType="+roomType);
                // A bare numeric id is turned into a full room id according to the room type
                if (!chatroomid.contains("@")) {
                    // Example: roomtype 1001 with chatroomid 12345 goes to makeBigRoomId(12345L),
                    // and a membercount of 40 becomes the message length. Roomtype 2000 takes the
                    // game id branch, and any other value takes the plain chat room branch.
                    int roomtId = ConvertUtil.toInt(roomType);
                    if (roomtId == 2000) {
                        chatroomid = ChatRoomUtils.makeGameRoomId(ConvertUtil.toLong(chatroomid));
                    } else if ((roomtId == 1001 || roomtId == 1000 || roomtId == 1002 || roomtId == 1003)) {
                        chatroomid = ChatRoomUtils.makeBigRoomId(ConvertUtil.toLong(chatroomid));
                        if (!TextUtils.isEmpty(membercount)) {
                            chatMsg.setLength(ConvertUtil.toInt(membercount));
                        }
                    } else {
                        chatroomid = ChatRoomUtils.makeChatRoomId(ConvertUtil.toLong(chatroomid));
                    }
                }
                chatMsg.setContent(chatroomid);
                chatMsg.setFilePath(groupName);
                chatMsg.setUrl(avatarUrl);
                // The test uses the message's existing chat partner, not the id parsed above. It
                // must run before setExt below, which overwrites the ext value being copied into
                // the member title.
                if (ChatRoomUtils.isBigRoom(chatMsg.getChatFriend())) {
                    chatMsg.setMemberTitle(chatMsg.getExt());
                }
                chatMsg.setExt(password);
                // Any non-empty invite value, whatever its text, marks the message as an invite.
                if(!TextUtils.isEmpty(invite)){
                    chatMsg.mMessageBean.isInvite =true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
		}
    }
}
