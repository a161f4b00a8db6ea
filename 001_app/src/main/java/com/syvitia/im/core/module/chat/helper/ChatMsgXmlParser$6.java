/*
 * Builds group join and leave notices from a msg element and the member elements inside it, acting
 * on both start and end tags. The msg start tag stores the operator and optype, which later member
 * tags depend on, so it must come first. Only with optype 3 are members sorted into the caller's
 * join or quit builders and checked against the current user. The msg end tag turns those builders
 * into tip texts on chatMsg; when both lists are filled, the join text is saved and notified as
 * its own message and chatMsg carries the quit text under a new client id.
 */
package com.syvitia.im.core.module.chat.helper;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.xml.XmlAttributes;

// 加入退出群聊
public final class ChatMsgXmlParser$6 extends XmlTagHandler {
    final ChatMsg chatMsg;
    /**
     * Owned by the caller; each name is appended followed by a comma and read back when the msg
     * end tag arrives.
     */
    final StringBuilder joinNames;
    final StringBuilder quitNames;
    boolean isSelfAdded;
    boolean isSelfRemoved;
    String optusername;
    /**
     * Kept from the msg start tag for the member tags that follow; it is 0 until a msg tag is
     * seen, so earlier member tags are ignored.
     */
    int optType;

    public ChatMsgXmlParser$6(ChatMsg chatMsg, StringBuilder joinNames, StringBuilder quitNames) {
        this.chatMsg = chatMsg;
        this.joinNames = joinNames;
        this.quitNames = quitNames;
    }

    @Override
    public final void onParserStartTag(XmlAttributes parser) {
        super.onParserStartTag(parser);
        String name = parser.getName();
        String mUserName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
        if ("msg".equalsIgnoreCase(name)) {
            optusername = parser.getAttributeValue("", "optusername");
            String optnickname = parser.getAttributeValue("", "optnickname");
            optType = ValueUtils.parseInt(parser.getAttributeValue("", "optype"));
            // When the current user is the operator, the message is treated as outgoing history
            // and not notified.
            if (mUserName != null && mUserName.equals(optusername)) {
                chatMsg.mMessageBean.isNotify = false;
                chatMsg.mMessageBean.isComeMsg = false;
                chatMsg.mMessageBean.isHistoryMsg = true;
            }
            if (optType == 1L) {
                chatMsg.setGroupMemberDisplayName(optnickname);
                chatMsg.setGroupMemberName(optusername);
                chatMsg.setMsgType(24);
            } else if (optType == 2L) {
                chatMsg.setMsgType(10000);
                chatMsg.setLength(3);
                // isComeMsg may just have been cleared above, so a change made by the current user
                // always gets tip 5004.
                if (chatMsg.mMessageBean.isComeMsg) {
                    chatMsg.setContent(SystemMsgParser.getChatStrings().getTipTextNoArgs(5005));
                } else {
                    chatMsg.setContent(SystemMsgParser.getChatStrings().getTipTextNoArgs(5004));
                }
            }
        }
        if ("member".equalsIgnoreCase(name) && optType == 3L) {
            String userName = parser.getAttributeValue("", "userName");
            String nickname = parser.getAttributeValue("", "nickname");
            int status = ValueUtils.parseInt(parser.getAttributeValue("", "status"));

            // Status 1 means a join; any other parsed status value goes to the quit list.
            if (status == 1) {
                joinNames.append(ContactLookup.resolveDisplayName(userName, nickname));
                joinNames.append(",");

                if (userName.equals(mUserName)) {
                    isSelfAdded = true;
                }
            } else {
                quitNames.append(ContactLookup.resolveDisplayName(userName, nickname));
                quitNames.append(",");

                if (userName.equals(mUserName)) {
                    isSelfRemoved = true;
                }
            }
        }
    }

    @Override
    public final void onParserEndTag(XmlAttributes parser) {
        super.onParserEndTag(parser);
        String name = parser.getName();

        // On the msg end tag the lists become text, with the trailing comma stripped: "Ann,Bob,"
        // becomes "Ann,Bob". Length marks the current user's part: 1 for added, 2 for removed.
        // When both lists exist, the 1 goes on the separate join message, not on chatMsg.
        if ("msg".equalsIgnoreCase(name)) {
            String sJoinNames = joinNames.toString();
            String sQuitNames = quitNames.toString();
            if (sJoinNames.length() != 0) {
                chatMsg.setMsgType(10000);
                sJoinNames = sJoinNames.substring(0, sJoinNames.length() - 1);
                if (isSelfAdded && sQuitNames.length() == 0) {
                    chatMsg.setLength(1);
                }

                String converted = SystemMsgParser.getChatStrings().getTipText(5002, sJoinNames);
                chatMsg.setContent(converted);
                chatMsg.mMessageBean.isNotify = false;

                // With both lists, the join text goes into a separate message built from chatMsg's
                // client id and time stamp; it is saved, the recent list refreshed and a
                // notification sent before chatMsg is reused for the quit text.
                if (sQuitNames.length() != 0) {
                    ChatMsg mDelChatMsg = SystemMsgParser.buildChatMsg(chatMsg.getClientMsgID(),
                            chatMsg.getTimeStamp().longValue(), 10000, chatMsg.getChatFriend(), converted, null,
                            false);
                    mDelChatMsg.setMsgType(10000);
                    if (isSelfAdded) {
                        mDelChatMsg.setLength(1);
                    }
                    CoreModuleHolder.getInstance().getChatMsgModule().saveMsg(mDelChatMsg, true);
                    CoreModuleHolder.getInstance().getRecentMsgModule().refresh();

                    CoreModuleHolder.getInstance().getChatNotifyManager().notifyChatMsg(mDelChatMsg);
                }
            }

            // This runs after the join branch, so the quit text wins on chatMsg when both lists
            // exist.
            if (sQuitNames.length() != 0) {
                sQuitNames = sQuitNames.substring(0, sQuitNames.length() - 1);
                String converted = SystemMsgParser.getChatStrings().getTipText(5003, sQuitNames);
                chatMsg.setContent(converted);
                chatMsg.setMsgType(10000);
                if (isSelfRemoved) {
                    chatMsg.setLength(2);
                }

                chatMsg.mMessageBean.isNotify = false;
                // Because the join message already took the original client id, chatMsg gets
                // server id 0 and a fresh key from the user, chat friend and current time.
                // Example: Ann joining and Bob quitting gives a saved message with tip 5002 for
                // Ann and chatMsg with tip 5003 for Bob.
                if (sJoinNames.length() != 0) {
                    chatMsg.setServerMsgID(0);
                    final String currentTime = ChatMsgHelper.buildKey("IGG_TEXT", CoreModuleHolder.getInstance().getCurrentUser().getUserName(),
                            chatMsg.getChatFriend(), System.currentTimeMillis());
                    chatMsg.setClientMsgID(currentTime);
                }
            }
        }
    }
}
