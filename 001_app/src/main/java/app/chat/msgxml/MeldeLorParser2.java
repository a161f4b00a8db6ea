/*
 * Turns a gift-bag XML message into a list of separate ChatMsg objects that reuse the source
 * message's id, timestamp and chat friend. A "giftbagmsg" tag stores the group id as the source
 * message's account id. Each bag start tag adds an introduction message and resets contentBuffer.
 * Each "giftbagitem" then appends a newline and its cdkey. The bag's end tag, if any cdkeys were
 * gathered, adds one more message holding them.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.msg.helper.MessageHelper;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

import java.util.ArrayList;

public final class MeldeLorParser2 extends XmlTagHandler {
    public final ChatMsg chatMsg;
    public final ArrayList giftMsgs;
    /**
     * Holds the cdkeys of the current bag, each preceded by a newline. A new builder replaces it
     * at every bag start tag.
     */
    public StringBuilder contentBuffer = new StringBuilder();

    public MeldeLorParser2(ChatMsg chatMsg, ArrayList giftMsgs) {
        this.chatMsg = chatMsg;
        this.giftMsgs = giftMsgs;
    }


    @Override
    public void onParserEndTag(XmlParser parser) {
        String tag = parser.getName();
        String content = contentBuffer.toString();
        // An empty buffer means no giftbagitem was seen, so no cdkey message is added. Example:
        // cdkeys A and B build "\nA\nB", and removing the first newline leaves "A\nB".
        if ("ownergiftbag".equalsIgnoreCase(tag) && content.length() > 0) {
            content = content.replaceFirst("\n", "");
            ChatMsg msg = MessageHelper.getInstance().createMsg(chatMsg.getClientMsgID(),
                    chatMsg.getTimeStamp(), 1,
                    chatMsg.getChatFriend(), content, null, false);
            giftMsgs.add(msg);
        } else if ("normalgiftbag".equalsIgnoreCase(tag) && content.length() > 0) {
            content = content.replaceFirst("\n", "");
            ChatMsg msg = MessageHelper.getInstance().createMsg(chatMsg.getClientMsgID(),
                    chatMsg.getTimeStamp(), 84,
                    chatMsg.getChatFriend(), content, null, false);
            // Joins the account id, the cdkeys and a text from the game info store with "|||". The
            // account id holds the group id only if a giftbagmsg tag came earlier.
            msg.setMd5(chatMsg.getAccountId() + "|||"
                    + content +   "|||" + MessageHelper.getInstance().getGameInfoStore().getText(2022));
            msg.setDestroyDuration(1008);
            giftMsgs.add(msg);
        }
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        String tag = parser.getName();
        if (TextUtils.isEmpty(tag)) return;
        if ("giftbagmsg".equalsIgnoreCase(tag)) {
            String groupId = parser.getAttributeValue("", "groupid");
            chatMsg.setAccountId(groupId);
        } else if ("ownergiftbag".equalsIgnoreCase(tag)) {
            String introduce = parser.getAttributeValue("", "introduce");
            // A null introduce is passed to createMsg unchanged. Otherwise each "+++++" becomes
            // "\r\n".
            if (introduce != null) introduce = introduce.replace("+++++", "\r\n");
            ChatMsg msg = MessageHelper.getInstance().createMsg(chatMsg.getClientMsgID(),
                    chatMsg.getTimeStamp(), 1,
                    chatMsg.getChatFriend(), introduce, null, false);
            giftMsgs.add(msg);
            contentBuffer = new StringBuilder();
        } else if ("normalgiftbag".equalsIgnoreCase(tag)) {
            String introduce = parser.getAttributeValue("", "introduce");
            if (introduce != null) introduce = introduce.replace("+++++", "\r\n");
            ChatMsg msg = MessageHelper.getInstance().createMsg(chatMsg.getClientMsgID(),
                    chatMsg.getTimeStamp(), 1,
                    chatMsg.getChatFriend(), introduce, null, false);
            giftMsgs.add(msg);
            contentBuffer = new StringBuilder();
        } else if ("giftbagitem".equalsIgnoreCase(tag)) {
            String cdkey = parser.getAttributeValue("", "cdkey");
            contentBuffer.append("\n");
            contentBuffer.append(cdkey);
        }

    }
}
