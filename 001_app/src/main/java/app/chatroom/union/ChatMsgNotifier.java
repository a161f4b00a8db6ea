package app.chatroom.union;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.resources.AppConfig;
import app.resources.strings.CoreProvider;
import app.callback.union.UnionCallback;
import app.chat.msgxml.ChatSettings;
import app.chat.room.ChatRoomUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds pending group push messages with an unread count, plus a main message for mentions and a
 * secondary latest message that flushPending reports and clears together.
 */
public class ChatMsgNotifier {
    public UnionCallback listener;

    public ArrayList<ChatMsg> pendingMsgs = new ArrayList<ChatMsg>();
    /** 核心消息，@我、@所有人 */
    public ChatMsg mainMsg;
    /** 非核心消息 */
    public ChatMsg secondaryMsg;
    public int unreadCount;

    public ChatMsgNotifier(UnionCallback listener) {
        this.listener = listener;
    }

    /**
     * @param atUserName 要@的用户名，多个用";"隔开
     */
    public void setNotifyMsg(ChatMsg msg, String atUserName) {
        // A null msg is not skipped here: with no @ names it clears mainMsg.
        if (msg != null && msg.mMessageBean.isHistoryMsg) {
            // 历史消息
            return;
        }

        if (TextUtils.isEmpty(atUserName)) {
            // 所有消息
            mainMsg = msg;
            ChatSettings.updateDisturbAlarmCount(false);
        } else {
            // Names must equal our own user name exactly; without account info nothing changes,
            // and the first match is enough.
            String[] atUsers = atUserName.split(";");
            AccountInfo accountInfo = CoreProvider.getInstance().getAccountModule().getAccountInfo();
            if (accountInfo == null) {
                return;
            }
            String selfName = accountInfo.getUserName();
            for (String aAtUserName : atUsers) {
                if (aAtUserName.equals(selfName)) {
                    // @self
                    mainMsg = msg;
                    ChatSettings.updateDisturbAlarmCount(false);
                    break;
                }
            }
        }
    }

    public List<ChatMsg> takeTopMsgs(final boolean isLandscape) {
        // Sorts pendingMsgs in place, newest first, so trimming keeps the most recent ones.
        Collections.sort(pendingMsgs, new ChatMsgTimeComparator(this));

        // Landscape keeps 4, portrait 5. Older messages are dropped from pendingMsgs too; for
        // example, 7 pending in portrait leaves the newest 5.
        int maxNum = 4;
        if (!isLandscape) {
            maxNum = 5;
        }
        if (pendingMsgs.size() > maxNum) {
            // 取最新的 maxNum 条
            List<ChatMsg> pullMsgs = new ArrayList<>();
            for (int idx = 0; idx < maxNum; idx++) {
                pullMsgs.add(pendingMsgs.get(idx));
            }
            pendingMsgs.clear();
            pendingMsgs.addAll(pullMsgs);
            return pullMsgs;
        } else {
            // Returns a copy, so callers changing the list do not touch pendingMsgs.
            return new ArrayList<>(pendingMsgs);
        }
    }

    public void setLatestMsg(ChatMsg msg) {
        if (msg != null && msg.mMessageBean.isHistoryMsg) {
            // 历史消息
            return;
        }
        this.secondaryMsg = msg;
    }

    public void addMsg(ChatMsg mmtcPushMsg) {
        if (mmtcPushMsg == null || mmtcPushMsg.mMessageBean.isHistoryMsg) {
            return;
        }

        long msgTime = mmtcPushMsg.getTimeStamp();
        // Timestamps and currentSeconds are both in seconds; diff is whole minutes, truncated, so
        // 150 s gives 2. A timestamp in the future gives a negative value and passes.
        long diff = TimeUtils.currentSeconds() - msgTime;
        long diffMinutes = diff / 60;

        if (diffMinutes <= AppConfig.refreshIntervalSeconds) {
            String friend = mmtcPushMsg.getChatFriend();
            String userName = CoreProvider.getInstance().getAccountModule().getUserName();
            // If isMemberNotBanned fails, or the sender is not a group, the whole pending list and
            // unread count are reset rather than just this message being skipped. Messages past
            // the limit change nothing.
            if (ChatRoomUtils.isChatRoom(friend)) {
                // 普通群
                if (!CoreProvider.getInstance().getUnionModule().isMemberNotBanned(ChatRoomUtils.parseRoomId(friend), userName)) {
                    // 被禁言
                    pendingMsgs.clear();
                    unreadCount = 0;
                    return;
                }
            } else if (ChatRoomUtils.isGameRoom(friend)) {
                // 游戏群
                if (!CoreProvider.getInstance().getGameRoomModule().isMemberBlocked(ChatRoomUtils.parseRoomId(friend), userName)) {
                    // 被禁言
                    pendingMsgs.clear();
                    unreadCount = 0;
                    return;
                }
            } else {
                // 非群消息
                pendingMsgs.clear();
                unreadCount = 0;
                return;
            }
            pendingMsgs.add(mmtcPushMsg);
            unreadCount++;
        }
    }
    public void removeMsg(ChatMsg mmtcPushMsg) {
        // Removes by equals; unreadCount is left unchanged.
        pendingMsgs.remove(mmtcPushMsg);
    }

    public boolean flushPending() {
        // Returns false when there is nothing to flush, or when canKick refuses the secondary
        // message; both messages are then kept for a later call.
        if (secondaryMsg == null && mainMsg == null) {
            return false;
        }
        ChatMsg mainTmp = mainMsg;
        ChatMsg lastTmp = secondaryMsg;

        // The main message takes precedence and the secondary one is dropped unreported. First
        // argument 0 sends the content, 1 sends the server message id.
        if (mainTmp != null) {
            String friend = mainTmp.getChatFriend();
            long msgTime = mainTmp.getTimeStamp();
            long diff = TimeUtils.currentSeconds() - msgTime;
            long diffMinutes = diff / 60;

            if (diffMinutes <= AppConfig.refreshIntervalSeconds) {
                String nickName = mainTmp.getGroupMemberDisplayName();
                String memberName = mainTmp.getGroupMemberName();
                listener.onUnionCreated(
                        0, friend,
                        null,
                        msgTime,
                        nickName,
                        memberName,
                        mainMsg.getContent()
                );
            }
        } else if (lastTmp != null) {
            long unionId = ChatRoomUtils.parseRoomId(lastTmp.getChatFriend());
            String userName = CoreProvider.getInstance().getAccountModule().getUserName();
            if (!listener.canKick(unionId, userName)) {
                return false;
            }
            String friend = lastTmp.getChatFriend();
            long msgTime = lastTmp.getTimeStamp();
            long diff = TimeUtils.currentSeconds() - msgTime;
            long diffMinutes = diff / 60;

            if (diffMinutes <= AppConfig.refreshIntervalSeconds) {
                String nickName = lastTmp.getGroupMemberDisplayName();
                String memberName = lastTmp.getGroupMemberName();
                listener.onUnionCreated(
                        1, friend,
                        String.valueOf(lastTmp.getServerMsgID()),
                        msgTime,
                        nickName,
                        memberName,
                        null
                );
            }
        }

        // Both are cleared even when the message was too old to be reported.
        mainMsg = null;
        secondaryMsg = null;
        return true;
    }

    public void reset() {
        unreadCount = 0;
        pendingMsgs.clear();
    }

    public void clearUnreadCount() {
        // The listener is called only when the count actually drops from a positive value.
        if (unreadCount > 0) {
            unreadCount = 0;
            listener.onApply();
        }
    }
}
