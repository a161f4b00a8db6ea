/*
 * Turns a group system message into one or two ChatMsg records. Start-tag events read the msg
 * element's operator and operation type, and mark operations by the current account as
 * non-notifying history. Removal (1) and dissolution (2) are handled there directly. For operation
 * 3, each member element adds a display name to the joined or left builder. When msg closes, those
 * lists are formatted into text; if both are non-empty, a separate joined message is saved and the
 * original is rewritten as the left message with a fresh client id.
 */
package app.chat.msgxml;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.msg.helper.MessageHelper;
import app.chat.parser.XmlTagHandler;
import app.chat.room.ConvertUtil;
import app.contact.helper.ContactHelper;
import app.resources.strings.CoreProvider;
import app.util.TimeUtils;
import app.util.xml.XmlParser;

/**
 * <p>群组系统消息 解析</p>
 * <p/>
 * | &lt;msg<br/>
 * | optusername="..."<br/>
 * | optnickname="..."<br/>
 * | optype="3"<br/>
 * | &gt;<br/>
 * | &lt;member userName="..."
 * nickname="..." status="2"/&gt;<br/>
 * | &lt;/msg&gt;<br/>
 */
public final class GroupSystemMsgParser extends XmlTagHandler {

    public final ChatMsg chatMsg;
    /**
     * The caller owns both builders, and this class only appends to them, so any text already in
     * them becomes part of the names. Each accepted name is followed by a comma.
     */
    public final StringBuilder joinedNames;
    public final StringBuilder leftNames;

    public String optusername;
    /**
     * opt keeps its default of 0 until the msg start tag sets it, so member elements seen before
     * that tag are ignored. Only value 3 lets members be recorded.
     */
    public int opt;
    /**
     * These flags are set when the current account appears among accepted members (selfJoined) or
     * among members with any other status (selfLeft). They decide the length markers written on
     * the messages.
     */
    public boolean selfJoined;
    public boolean selfLeft;

    public GroupSystemMsgParser(
            ChatMsg chatMsg, StringBuilder joinedNames, StringBuilder leftNames) {
        this.chatMsg = chatMsg;
        this.joinedNames = joinedNames;
        this.leftNames = leftNames;
    }

    @Override
    public void onParserEndTag(XmlParser parser) {
        super.onParserEndTag(parser);

        String tag = parser.getName();

        // All work happens once the msg element closes, after every member element has been
        // collected.
        if (!"msg".equalsIgnoreCase(tag)) return;

        String joinedNamesString = joinedNames.toString();
        String leftNamesString = leftNames.toString();

        // 加群
        if (joinedNamesString.length() != 0) {
            chatMsg.setMsgType(10000);
            // Drops the trailing comma. For members A and B the builder holds A,B, with a final
            // comma, and nameString becomes A,B.
            String nameString = joinedNamesString.substring(0, joinedNamesString.length() - 1);
            // Length 1 is set on chatMsg only when there is no left list. Otherwise the separate
            // joined message created below carries that marker.
            if (selfJoined && leftNamesString.length() == 0) chatMsg.setLength(1);
            String joined = MessageHelper.getInstance().getGameInfoStore().formatText(5002, nameString);
            chatMsg.setContent(joined);

            // 勿通知
            chatMsg.mMessageBean.isNotify = false;

            // 同时有退群时，加群另存为一条消息
            if (leftNamesString.length() != 0) {
                // The extra message reuses the original's client id, timestamp and chat partner
                // and carries the joined text. It is saved, the recent list is refreshed and a
                // notification is raised here, not through chatMsg.
                ChatMsg leftMsg = MessageHelper.getInstance().createMsg(
                        chatMsg.getClientMsgID(),
                        chatMsg.getTimeStamp(), 10000,
                        chatMsg.getChatFriend(), joined,
                        null, false);

                leftMsg.setMsgType(10000);
                if (selfJoined) leftMsg.setLength(1);
                CoreProvider.getInstance().getChatMsgModule().saveMsg(leftMsg, true);
                CoreProvider.getInstance().getRecentMsgModule().refresh();

                CoreProvider.getInstance().getMsgNotifyModule().notifyNewMsg(leftMsg);
            }
        }

        // 退群
        if (leftNamesString.length() != 0) {
            // When both lists exist, this block overwrites the joined content set above, so
            // chatMsg ends up holding the left text.
            String nameString = leftNamesString.substring(0, leftNamesString.length() - 1);
            String left = MessageHelper.getInstance().getGameInfoStore().formatText(5003, nameString);
            chatMsg.setContent(left);
            chatMsg.setMsgType(10000);
            if (selfLeft) chatMsg.setLength(2);
            // 勿通知
            chatMsg.mMessageBean.isNotify = false;

            // The original ids now belong to the joined message saved above. The left message
            // therefore gets server id 0 and a new key built from the account name, chat partner
            // and current time.
            if (joinedNamesString.length() != 0) {
                // 加群 时会在上面进行处理
                chatMsg.setServerMsgID(0);
                // 重置客户端消息id
                String nick = CoreProvider.getInstance().getAccountModule().getUserName();
                String time = TimeUtils.currentMillis();
                String clientMsgId = ChatMsgUtil.buildMsgKey("IGG_TEXT",
                        nick, chatMsg.getChatFriend(), time);
                chatMsg.setClientMsgID(clientMsgId);
            }
        }
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);

        String tag = parser.getName();
        // Looked up on every start tag and compared with both the operator and the member names.
        String currentUserId = CoreProvider.getInstance().getAccountModule().getUserName();

        // 当前操作的类型
        if ("msg".equalsIgnoreCase(tag)) {
            /**
             * 对于群主的操作 optype值的定义
             * 0，保留；
             * 1,移除成员；
             * 2,解散群；
             */
            optusername = parser.getAttributeValue("", "optusername");
            String nickName = parser.getAttributeValue("", "optnickname");
            opt = ConvertUtil.toInt(parser.getAttributeValue("", "optype"));

            // 若是自己操作
            if (currentUserId != null
                    && currentUserId.equals(optusername)) {
                // Runs before the dissolution branch, which reads isComeMsg to choose its text.
                chatMsg.mMessageBean.isNotify = false;
                chatMsg.mMessageBean.isComeMsg = false;
                chatMsg.mMessageBean.isHistoryMsg = true;
            }

            // 移除成员
            if (opt == 1) {
                chatMsg.setGroupMemberDisplayName(nickName);
                chatMsg.setGroupMemberName(optusername);
                // For removal, the operator's names are stored in the member-name fields.
                chatMsg.setMsgType(24);
            }

            //群解散
            if (opt == 2) {
                chatMsg.setMsgType(10000);
                chatMsg.setLength(3);
                // isComeMsg is false here whenever the operator is the current account, so that
                // case always gets text 5004. Other cases depend on the flag's prior value.
                if (chatMsg.mMessageBean.isComeMsg) {
                    chatMsg.setContent(MessageHelper.getInstance().getGameInfoStore().getText(5005));
                } else {
                    chatMsg.setContent(MessageHelper.getInstance().getGameInfoStore().getText(5004));
                }
            }
        }

        // 对于申请成为群成员的标签
        if ("member".equalsIgnoreCase(tag)) {
            if (opt == 3) {
                // 操作人
                String userName = parser.getAttributeValue("", "userName");
                // 昵称
                String nickName = parser.getAttributeValue("", "nickname");

                /**
                 * 申请状态
                 * 1:申请通过，其余计入退出名单
                 */
                int status = ConvertUtil.toInt(parser.getAttributeValue("", "status"));

                // Status 1 goes to the joined list, and every other status goes to the left list.
                if (status == 1) {
                    joinedNames.append(ContactHelper.getDisplayName(userName, nickName));
                    joinedNames.append(",");
                    if (userName.equals(currentUserId)) {
                        selfJoined = true;
                    }
                } else {
                    leftNames.append(ContactHelper.getDisplayName(userName, nickName));
                    leftNames.append(",");
                    if (userName.equals(currentUserId)) {
                        selfLeft = true;
                    }
                }
            }
        }
    }

}
