/*
 * Runs as an XmlTagHandler callback and handles only the start of a msg element. Its attributes
 * are read once and written into the ChatMsg passed in, then copied into a new unread
 * MeldeLorHistory record that is stored through the chat room module. The ChatMsg is shared with
 * the caller and changed in place.
 */
package app.chat.msgxml;

import android.text.TextUtils;
import android.util.Log;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.MeldeLorHistory;

import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.contact.helper.ContactHelper;
import app.resources.strings.CoreProvider;
import app.util.xml.XmlParser;

/**
 * Copies gift bag attributes from the msg tag into the given ChatMsg. It also saves a
 * MeldeLorHistory for the chat room.
 */
public final class MeldeLorParser extends XmlTagHandler {
    public final ChatMsg chatMsg;

    public MeldeLorParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if ("msg".equalsIgnoreCase(tag)) {
            // Any exception here is logged. chatMsg may then be partly filled, and the history
            // is not saved.
            try {
                String meldeLorId = parser.getAttributeValue("", "giftbagid");
                String bagName = parser.getAttributeValue("", "bagname");
                String desc = parser.getAttributeValue("", "introduce");
                String count = parser.getAttributeValue("", "bagcount");
                String signInDays = parser.getAttributeValue("", "signincountlimit");
                String creatorUsername = parser.getAttributeValue("", "fromusername");
                String creatorNickname = parser.getAttributeValue("", "fromnickname");
                String createTime = parser.getAttributeValue("", "createtime");

                // Gift bag fields are carried in the generic ChatMsg columns
                chatMsg.setFilePath(desc);
                chatMsg.setContent(bagName);
                chatMsg.setMd5(meldeLorId);
                // ConvertUtil turns the count and the sign-in limit into ints here and into longs
                // for the history; height holds the bag count and length holds the sign-in day
                // limit.
                chatMsg.setHeight(ConvertUtil.toInt(count));
                chatMsg.setLength(ConvertUtil.toInt(signInDays));
                chatMsg.setGroupMemberName(creatorUsername);
                chatMsg.setGroupMemberDisplayName(creatorNickname);
                // The display name is worked out again from the creator's user name and nickname
                // once both are set; an empty result leaves the nickname from the XML in place.
                String disPlayName = ContactHelper.getDisplayName(chatMsg.getGroupMemberName(), chatMsg.getGroupMemberDisplayName());
                if (!TextUtils.isEmpty(disPlayName)) {
                    chatMsg.setGroupMemberDisplayName(disPlayName);
                }

                // The room id comes from the message's chat friend, so the ChatMsg must already
                // have it set before parsing.
                long chatRoomId = ChatRoomUtils.parseRoomId(chatMsg.getChatFriend());
                MeldeLorHistory model = new MeldeLorHistory();
                model.setIChatRoomId(chatRoomId);
                model.setICount(ConvertUtil.toLong(count));
                model.setICreateTime(ConvertUtil.toLong(createTime));
                model.setLlMeldeLorId(meldeLorId);
                model.setPcCreatorNickName(creatorNickname);
                model.setPcCreatorUserName(creatorUsername);
                model.setPcIntroduce(desc);
                model.setISignInDaysLimit(ConvertUtil.toLong(signInDays));
                model.setPcMeldeLorName(bagName);
                model.setIsRead(false);

                CoreProvider.getInstance().getChatRoomModule().saveMeldeLorHistory(model);
            } catch (Exception e) {
                Log.e("MeldeLorParser", "Failed to parse gift bag msg", e);

            }

        }

    }
}
