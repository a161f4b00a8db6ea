/*
 * Presenter for group-style chats (unions, game rooms, admin channels, FenneVan and plain groups)
 * that builds on ChatMsgPresenter's message handling. Most methods classify a chat name with
 * ChatRoomUtils, then read cached data from ImCore modules. When a server request is needed, the
 * result goes to a callback class that holds this presenter and getRouter(). That callback reaches
 * the view through getChatView. The chatView set in the constructor is the one piece of state
 * shared with those callbacks, and some of them check it for null before use.
 */
package app.chat.message.presenter;

import android.text.TextUtils;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.chat.model.GroupChatBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.dao.model.UserInfo;

import com.syvitia.im.core.ImCore;
import app.analytics.event.GameGroupPageEvent;
import app.chat.meldelor.MeldeLorViewHolder;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.ChatSettings;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.chatroom.union.UnionMemberHelper;
import app.contact.helper.ContactHelper;
import app.error.ErrorMessages;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import chat.view.contract.ChatInputView;
import chat.view.contract.ChatMessageView;
import chat.view.contract.ChatSendView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * userName and chatId used throughout come from the superclass constructor; chatView is the only
 * state this class adds.
 */
public class ChatGroupPresenter extends ChatMsgPresenter implements ChatInputView {

    /**
     * Written only by the constructor. The callback classes read it through getChatView.
     * decorateMessage and two of the admin-channel/mode callbacks tolerate it being null, but most
     * other paths call it directly.
     */
    public ChatInputView.ChatInputCallback chatView;

    public ChatGroupPresenter(ChatSendView.ChatSendCallback sendView,
                              ChatInputView.ChatInputCallback chatView,
                              ChatMessageView.ChatMessageCallback chatMsgView,
                              String userName, String chatId) {
        super(sendView, chatMsgView, userName, chatId);
        this.chatView = chatView;
    }

    /**
     * Static access lets the callback classes in this package reach the view without their own
     * reference. It returns whatever the constructor stored, including null.
     */
    public static ChatInputView.ChatInputCallback getChatView(ChatGroupPresenter presenter) {
        return presenter.chatView;
    }

    @Override
    public void clearRecent() {
        super.clearRecent();
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // The superclass preparation runs first. A FenneVan is joined only when the conversation's
        // own userName is recognised as one.
        if (ChatRoomUtils.isFenneVan(userName)) {
            joinFenneVan(userName);
        }
    }

    @Override
    public ChatMsg decorateMessage(ChatMsg chatMsg) {
        ChatMsg message = super.decorateMessage(chatMsg);
        // Type 11 messages are still decorated by the superclass but are also removed from the
        // view. The decorated message is returned in every case.
        if (chatMsg.getMsgType() == 11 && chatView != null) {
            chatView.removeMsgFromView(message);
        }
        return message;
    }

    /**
     * Builds a new message with a fresh "IGG_TEXT" key from the current millisecond time. It does
     * not store the message here. Instead it hands it to the superclass listener's
     * onMsgLongClicked with flags true and false, and does nothing when no listener is set.
     */
    public void sendTextMessage() {
        long clientMsgTime =  TimeUtils.currentMillis();
        String clientMsgID = ChatMsgUtil.buildMsgKey("IGG_TEXT", userName, chatId, clientMsgTime);
        // The key above uses milliseconds, while the message timestamp passed here is in seconds.
        ChatMsg msg = ImCore.getInstance().getChatMsgBuilder().createMessage(userName, chatId, clientMsgID, TimeUtils.currentSeconds(), 0);
        if (listener != null) {
            listener.onMsgLongClicked(msg, true,  false);
        }
    }

    public void disableMessageNotify() {
        // No chat id is passed, so this switches notification off at the FenneVan module level
        // rather than for one conversation.
        ImCore.getInstance().getFenneVanModule().setMessageNotify(false);
    }

    /**
     * Returns null for a null name or when nothing is cached for it. Branches are tested in a
     * fixed order: admin channel, chat room, game room, FenneVan, then plain group. The first
     * match wins. isExit is true when the entry came from the joined-room lookup. It is false when
     * only the fallback lookup found it. FenneVan and plain groups are always isExit when found.
     */
    public GroupChatBean getGroupChatBean(String chatFriend) {
        if (chatFriend == null) {
            return null;
        }
        GroupChatBean groupChatBean = null;
        if (ChatRoomUtils.isAdminChannel(chatFriend)) {
            boolean isExit;
            // For an admin channel, the parsed id is the channel's own room id. It is matched
            // against unions first and game rooms only if no union owns it. otherUsername then
            // points back at the owning room.
            long roomId = ChatRoomUtils.parseRoomId(chatFriend);
            UnionInfo unionInfo = ImCore.getInstance().getUnionModule().getUnionByAdminChannel(roomId);
            if (unionInfo != null) {
                isExit = true;
                groupChatBean = new GroupChatBean(true, chatFriend, roomId, getAppContext().getString(R.string.groupchat_manager_title_mgroup));
                groupChatBean.otherUsername = unionInfo.getUserName();
                groupChatBean.gameId = unionInfo.getTGameId();
                groupChatBean.roomType = unionInfo.getIRoomType();
                groupChatBean.isExit = isExit;
            }else {
                GameRoomInfo gameRoomInfo = ImCore.getInstance().getGameRoomModule().getGameRoomByAdminChannel(roomId);
                if (gameRoomInfo != null) {
                    isExit = true;
                    groupChatBean = new GroupChatBean(true, chatFriend, roomId, getAppContext().getString(R.string.groupchat_manager_title_mgroup));
                    groupChatBean.otherUsername = gameRoomInfo.getUserName();
                    groupChatBean.gameId = gameRoomInfo.getTGameId();
                    groupChatBean.roomType = gameRoomInfo.getIRoomType();
                    groupChatBean.isExit = isExit;
                }
            }
        } else if (ChatRoomUtils.isChatRoom(chatFriend)) {
            boolean isExit;
            UnionInfo unionInfo = ImCore.getInstance().getUnionModule().getUnion(chatFriend);
            if (unionInfo == null) {
                // Not in the joined cache, so it falls back to findUnion. A hit still builds a
                // bean but marks it as not joined.
                unionInfo = ImCore.getInstance().getUnionModule().findUnion(chatFriend);
                isExit = false;
            } else {
                isExit = true;
            }

            if (unionInfo != null) {
                groupChatBean = new GroupChatBean(true, unionInfo.getUserName(), unionInfo.getUnionId(), unionInfo.getPcChatRoomName());
                groupChatBean.isExit = isExit;
                groupChatBean.gameId = unionInfo.getTGameId();
                groupChatBean.roomType = unionInfo.getIRoomType();
                long adminChannelId = unionInfo.getIAdminChannelRoomId();
                // Zero means the union has no admin channel. Otherwise the id becomes a chat name;
                // for example, 42 gives "42@adminchannel".
                if (adminChannelId != 0) {
                    groupChatBean.otherUsername = adminChannelId + "@adminchannel";
                }
            }
        } else if (ChatRoomUtils.isGameRoom(chatFriend)) {
            boolean isExit;
            GameRoomInfo gameRoomInfo = ImCore.getInstance().getGameRoomModule().getGameRoom(chatFriend);
            if (gameRoomInfo == null) {
                // Fallback by numeric room id parsed from the name; a hit here is marked isExit
                // false.
                gameRoomInfo = ImCore.getInstance().getGameRoomModule().getGameRoomById(ChatRoomUtils.parseRoomId(chatFriend));
                isExit = false;
            } else {
                isExit = true;
            }
            if (gameRoomInfo != null) {
                groupChatBean = new GroupChatBean(true, gameRoomInfo.getGameRoomUserName(), gameRoomInfo.getRoomId(), gameRoomInfo.getTGroupName());
                groupChatBean.isExit = isExit;
                groupChatBean.gameId = gameRoomInfo.getTGameId();
                groupChatBean.roomType = gameRoomInfo.getIRoomType();
                long adminChannelId = gameRoomInfo.getIAdminChannelRoomId();
                if (adminChannelId != 0) {
                    groupChatBean.otherUsername = adminChannelId + "@adminchannel";
                }
            }
        } else if (ChatRoomUtils.isFenneVan(chatFriend)) {
            FenneVanInfo fenneVanInfo = ImCore.getInstance().getFenneVanModule().getFenneVan(chatFriend);
            if (fenneVanInfo != null) {
                // FenneVan and plain groups pass false as the first constructor argument, unlike
                // the three room kinds above.
                groupChatBean = new GroupChatBean(false, fenneVanInfo.getPcTalkUserName(), fenneVanInfo.getIFenneVanId(),
                        fenneVanInfo.getPcFenneVanName());
                groupChatBean.isExit = true;
            }
        } else {
            // Any name not matched by the earlier tests is looked up as an ordinary group.
            GroupInfo groupInfo = ImCore.getInstance().getGroupModule().getGroup(chatFriend);
            if (groupInfo != null) {
                groupChatBean = new GroupChatBean(false, groupInfo.getGroupUserName(), groupInfo.getGroupId(), groupInfo.getGroupNickName());
                groupChatBean.isExit = true;
            }
        }
        return groupChatBean;
    }

    public boolean isNoticeUnread(long unionId) {
        UnionNotice notice = ImCore.getInstance().getUnionModule().getUnionNotice(unionId);
        // A union with no stored notice counts as read, so no unread marker is shown.
        if (notice == null) {
            return false;
        } else {
            return !notice.getIsRead();
        }
    }

    public void receiveMeldeLor(final ChatMsg message, final MeldeLorViewHolder view) {
        // When the login check fails, no request is made. A toast may be shown, and the view
        // holder is reported to addItem with code 0, the same method the callback uses for request
        // errors.
        if (!isUserLoggedIn(false)) {
            ErrorMessages.toastNetErrorIfStale();
            chatView.addItem(0, view);
            return;
        }
        long unionId = ChatRoomUtils.parseRoomId(message.getChatFriend());
        // The union id comes from the message's chat name and the message content is sent as the
        // request payload. MeldeLorReceiveCallback later updates this holder according to the
        // returned status.
        ImCore.getInstance().getUnionModule().receiveMeldeLor(unionId, message.getContent(),
                new MeldeLorReceiveCallback(this, getRouter(), view, message));
    }

    // Start of the current day, in milliseconds
    public final long getCurrentTime() {
        // Formats the current time as a date-only string in the default zone and parses it back,
        // which drops the time of day. For example, 15:30 on a given day becomes that day's local
        // midnight. A ParseException leaves the result at 0. isTodayFirstShow compares this value
        // by equality with what setLastShowTime stored, so both must use this same truncation.
        SimpleDateFormat simpleDateFormat ;
        long currentDayInMills = 0;
        try {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            currentDayInMills = simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime())).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentDayInMills;
    }

    /**
     * Empty body; enterChatGroup is its only caller here, passing the parsed room id.
     */
    public void onEnterGroup(long roomId) {

    }

    /**
     * Only game rooms and chat rooms are looked up, and only in the joined cache. Any other kind,
     * or a room not cached, gives null.
     */
    public String getWarChannelId(String chatFriend) {
        String warChannelId = null;
        if (ChatRoomUtils.isGameRoom(chatFriend)) {
            GameRoomInfo info = ImCore.getInstance().getGameRoomModule().getGameRoom(chatFriend);
            if (info != null) {
                warChannelId = info.getLlWarChannelId();
            }
        } else if (ChatRoomUtils.isChatRoom(chatFriend)) {
            UnionInfo info = ImCore.getInstance().getUnionModule().getUnion(chatFriend);
            if (info != null) {
                warChannelId = info.getLlWarChannelId();
            }
        }
        return warChannelId;
    }

    public void switchWarMode(String chatRoomName) {
        // A set flag selects target 2, otherwise 1. The pre-request state is passed on to
        // ModeCallback as its isMuted field.
        boolean isRoomStatus = UnionMemberHelper.isRoomFlagSet(chatRoomName);
        long targetFlag;
        if (isRoomStatus) {
            targetFlag = 2;
        } else {
            targetFlag = 1;
        }
        // Non-members get no request; the chosen flag is only handed to the view's setUserId.
        // Members send the change and get the result through ModeCallback.
        if (!isCurrentUserMember(chatRoomName)) {
            chatView.setUserId(targetFlag);
        } else {
            UnionMemberHelper.sendMemberRequest(chatRoomName, targetFlag, null,
                    new ModeCallback(this, getRouter(), isRoomStatus));
        }
    }


    public void reportFenneVan(long fenneVanId, String chatRoomName, String otherUserName) {
        // otherUserName is carried into FenneVanReportCallback, which shows it for two specific
        // error codes.
        ImCore.getInstance().getFenneVanModule().reportFenneVan(fenneVanId, chatRoomName,
                new FenneVanReportCallback(this, getRouter(), otherUserName));
    }

    public void createAdminChannel(String chatId) {
        // The id is parsed before the kind is known. Only chat rooms and game rooms send a
        // request, each with its own callback class; any other name does nothing.
        long unionId = ChatRoomUtils.parseRoomId(chatId);
        if (ChatRoomUtils.isChatRoom(chatId)) {
           ImCore.getInstance().getUnionModule().createAdminChannel(unionId, new UnionAdminChannelCallback(this, getRouter()));
        } else if (ChatRoomUtils.isGameRoom(chatId)) {
            ImCore.getInstance().getGameRoomModule().createAdminChannel(unionId, new GameRoomAdminChannelCallback(this, getRouter()));
        }
    }

    public String formatChatId(String chatId) {
        return ChatRoomUtils.getRoomGameId(chatId);
    }

    public void refreshMemberCount(String chatFriend) {
        String warChannelId = getWarChannelId(chatFriend);
        // The count is reset to 0 before the war-channel check, so a room without a war channel
        // shows 0. Otherwise WarVoipMemberCountCallback replaces it only on a successful reply.
        chatView.setChatId(0);
        if (TextUtils.isEmpty(warChannelId)) {
            return;
        }
        long unionId = ChatRoomUtils.parseRoomId(chatFriend);
        ImCore.getInstance().getWarVoipModule().queryMemberCount(unionId, warChannelId, new WarVoipMemberCountCallback(this, getRouter()));
    }



    @Override
    public void resendMessage(ChatMsg chatMsg) {
        super.resendMessage(chatMsg);
        // Runs after the superclass resend. Type 11 is sent again with the original client id and
        // its content parsed as a long, non-GIF. Type 9 goes through sendTextMessage, which builds
        // a new key. Other types get only the superclass handling.
        switch (chatMsg.getMsgType()) {
            case 11:
                sendMessage(chatMsg.getChatFriend(), chatMsg.getClientMsgID(), ConvertUtil.toLong(chatMsg.getContent()), false);
                break;
            case 9:
                sendTextMessage();
                break;
        }
    }

    public void sendMessage(String toUsername, String clientMsgId, long contentMsgId, boolean isGif) {
        // Convenience form with no @ text and no display text.
        sendMessage(toUsername, clientMsgId, contentMsgId, null, null, isGif);
    }

    public void sendMessage(String toUsername, String clientMsgId, long contentMsgId, String atMsg, String showMsg, boolean isGif) {
        long time = TimeUtils.currentMillis();
        // A null client id gets a new "IGG_TEXT" key. A caller-supplied id, as from resendMessage,
        // is reused so the resent message keeps its key.
        if (clientMsgId == null) {
            clientMsgId = ChatMsgUtil.buildMsgKey("IGG_TEXT", userName, chatId, time);
        }
        // The message always uses this presenter's userName and chatId plus the superclass
        // asForward flag. It is persisted by saveMsg rather than returned.
        ChatMsg chatMsg = ImCore.getInstance().getChatMsgBuilder().createContentMessage(userName, chatId, clientMsgId, TimeUtils.currentSeconds(), contentMsgId, atMsg, showMsg, 0, asForward, isGif);
        saveMsg(chatMsg);
    }

    /**
     * Same room-kind and joined-cache rules as getWarChannelId; null when not found.
     */
    public String getWarChannelCreator(String chatFriend) {
        String warChannelCreator = null;
        if (ChatRoomUtils.isGameRoom(chatFriend)) {
            GameRoomInfo info = ImCore.getInstance().getGameRoomModule().getGameRoom(chatFriend);
            if (info != null) {
                warChannelCreator = info.getPcWarChannelCreator();
            }
        } else if (ChatRoomUtils.isChatRoom(chatFriend)) {
            UnionInfo info = ImCore.getInstance().getUnionModule().getUnion(chatFriend);
            if (info != null) {
                warChannelCreator = info.getPcWarChannelCreator();
            }
        }
        return warChannelCreator;
    }

    /**
     * Resolves the war channel creator's name in order: null when there is no creator, then game
     * room member data, then union member nickname, then cached user info. When none of these is
     * available it starts an asynchronous fetch and returns null. UserInfoCallback later shows the
     * title if the fetched user is still the creator.
     */
    public String getChatDisplayName(String chatFriend) {
        String creator = getWarChannelCreator(chatFriend);
        if (creator == null) {
            return null;
        }

        String chatDisplayName;
        long roomId = ChatRoomUtils.parseRoomId(chatFriend);
        UserInfo userInfo;
        if (ChatRoomUtils.isGameRoom(chatFriend)) {
            GameRoomMemberInfo memberInfo = ImCore.getInstance().getGameRoomModule().getGameRoomMember(roomId, creator);
            if (memberInfo != null) {
                chatDisplayName = ContactHelper.getDisplayName(memberInfo.getUserName(),
                        (TextUtils.isEmpty(memberInfo.getTDisplayName())) ? memberInfo.getTNickName() : memberInfo.getTDisplayName());
                return chatDisplayName;
            }
        } else if (ChatRoomUtils.isChatRoom(chatFriend)) {
            UnionMemberInfo memberInfo = ImCore.getInstance().getUnionModule().getUnionMember(roomId, creator);
            if (memberInfo != null) {
                chatDisplayName = memberInfo.getNickName();
                return chatDisplayName;
            }
        }
        userInfo = ImCore.getInstance().getUserModule().getUserInfo(creator);
        if (userInfo != null) {
            chatDisplayName = ContactHelper.getDisplayName(userInfo.getUserName(), userInfo.getNickName());
            return chatDisplayName;
        }
        // Not cached yet: fetch it and update the title when it arrives
        ImCore.getInstance().getUserModule().fetchUserInfo(creator, false, new UserInfoCallback(this, getRouter(), chatFriend));
        return null;
    }

    public boolean isGroupChat(String chatId) {
        // Admin channels count as group chats here, while FenneVan and plain groups do not.
        return ChatRoomUtils.isChatRoom(chatId) || ChatRoomUtils.isGameRoom(chatId)
                || ChatRoomUtils.isAdminChannel(chatId);
    }

    public int setNotifyEnabled(boolean isEnabled, String userName) {
        // The argument is inverted into a muted flag, so true unmutes. The module's int result is
        // returned unchanged.
        return ImCore.getInstance().getChatSettingModule()
                .setMuted(userName, !isEnabled);
    }

    public boolean isCurrentUserMember(String chatFriend) {
        long roomId = ChatRoomUtils.parseRoomId(chatFriend);
        // The logged-in account name is used, not this presenter's userName. Any name that is not
        // a game room is checked as a union.
        String userName = ImCore.getInstance().getAccountInfo().getUserName();
        if (ChatRoomUtils.isGameRoom(chatFriend)) {
            return ImCore.getInstance().getGameRoomModule().isMember(roomId, userName);
        } else {
            return ImCore.getInstance().getUnionModule().isMember(roomId, userName);
        }
    }

    public ChatMsg getMeldeLorMessage(String chatFriend) {
        // A stored reminder string is converted to an int and used with the chat name to find a
        // stored message. Null comes back when there is no reminder, no message, or the message is
        // not type 17 or 18.
        String timeText = ChatSettings.getActivityReminded(chatFriend);
        if (timeText == null) {
            return null;
        }
        ChatMsg message = ImCore.getInstance().getChatMsgStore().findMessage(
                chatFriend, ConvertUtil.toInt(timeText));
        if (message == null) {
            return null;
        }
        if (message.getMsgType() == 17
                || message.getMsgType() == 18) {
            return message;
        }
        return null;
    }

    public boolean isGameRoomLink(String chatFriend) {
        // The answer comes entirely from ChatSettings.hasRedCheats for this chat.
        return ChatSettings.hasRedCheats(chatFriend);
    }

    public boolean hasJoined(String chatFriend) {
        long id = ChatRoomUtils.parseRoomId(chatFriend);
        // Only chat rooms are checked against unions; every other name is checked as a game room.
        if (ChatRoomUtils.isChatRoom(chatFriend)) {
            return ImCore.getInstance().getUnionModule()
                    .isJoined(id);
        } else {
            return ImCore.getInstance().getGameRoomModule().isJoined(id);
        }
    }

    public boolean isTodayFirstShow(String chatId) {
        long unionId = ChatRoomUtils.parseRoomId(chatId);
        UnionNotice notice = ImCore.getInstance().getUnionModule().getUnionNotice(unionId);
        LogUtils.debug("ChatGroupPresenter", "ChatGroupPresenter isTodayFirst:isNull:"+(notice == null)+" unionId:"+unionId);
        // True when the union has no notice or its stored last-show time is not today's start.
        // After setLastShowTime stores today's start, this returns false until the date changes.
        // For example, a value stored at 09:00 still matches at 23:00 but not after the next
        // midnight.
        return (notice == null) || (notice.getILastShowTime() != getCurrentTime());
    }

    public boolean hasWarChannel(String chatFriend) {
        String warChannelId = getWarChannelId(chatFriend);
        // A null or empty id and the string "0" all mean there is no war channel.
        return !TextUtils.isEmpty(warChannelId) && !warChannelId.equals("0");
    }

    public void joinFenneVan(String fenneVanName) {
        ImCore.getInstance().getFenneVanModule().joinFenneVan(fenneVanName, null, false);
    }

    public void refreshWarChannelStatus(String chatFriend) {
        String warChannelId = getWarChannelId(chatFriend);
        long unionId = ChatRoomUtils.parseRoomId(chatFriend);
        // Sends a close request for the current war channel. CloseWarVoipCallback clears the view
        // and leaves the channel on success, or passes the error code to the view.
        ImCore.getInstance().getWarVoipModule().closeWarChannel(unionId, warChannelId, new CloseWarVoipCallback(this, getRouter()));
    }

    public void enterChatGroup(String chatFriend) {
        // Only chat rooms and game rooms reach onEnterGroup.
        if (ChatRoomUtils.isChatRoom(chatFriend) || ChatRoomUtils.isGameRoom(chatFriend)) {
            long chatRoomId = ChatRoomUtils.parseRoomId(chatFriend);
            onEnterGroup(chatRoomId);
        }
    }

    public void setLastShowTime(String chatId) {
        // An empty name is ignored. Otherwise today's start of day is stored for the parsed union
        // id, and the notice is re-read only for the debug log.
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        long unionId = ChatRoomUtils.parseRoomId(chatId);
        ImCore.getInstance().getUnionModule().setLastShowTime(unionId, getCurrentTime());
        UnionNotice notice = ImCore.getInstance().getUnionModule().getUnionNotice(unionId);
        LogUtils.debug("ChatGroupPresenter", "ChatGroupPresenter setLastShowTime:"+(notice == null)+" unionId:"+unionId);
    }

    public void setNoticeAsync(final String chatFriend, final String userName) {
        // Runs updateNotice on a Bolts background thread. The returned task is not kept, so
        // callers cannot wait on it. The admin-channel test is applied to userName, not
        // chatFriend.
        Task.callInBackground(() -> {
            ImCore.getInstance().getChatSettingModule()
                            .updateNotice(chatFriend, ChatRoomUtils.isAdminChannel(userName));
            return null;
        });
    }

    public void reportRoomOpen(String chatFriend) {
        // Uses the same joined-cache-then-fallback lookups as getGroupChatBean. A positive owning
        // game id is reported as is, and zero or negative becomes 0. The room kind is reported as
        // "gameroom" or "chatroom".
        if (ChatRoomUtils.isGameRoom(chatFriend)) {
            GameRoomInfo info = ImCore.getInstance().getGameRoomModule().getGameRoom(chatFriend);
            if (info == null) {
                info = ImCore.getInstance().getGameRoomModule().getGameRoomById(ChatRoomUtils.parseRoomId(chatFriend));
            }
            if (info != null) {
                if (info.getIGameBelong() > 0) {
                    GameGroupPageEvent.reportChat(info.getIGameBelong(), info.getRoomId(), "gameroom");
                } else {
                    GameGroupPageEvent.reportChat(0, info.getRoomId(), "gameroom");
                }
            }
        } else if (ChatRoomUtils.isChatRoom(chatFriend)) {
            UnionInfo info = ImCore.getInstance().getUnionModule().getUnion(chatFriend);
            if (info == null) {
                info = ImCore.getInstance().getUnionModule().findUnion(chatFriend);
            }
            if (info != null) {
                if (info.getIGameBelong() > 0) {
                    GameGroupPageEvent.reportChat(info.getIGameBelong(), info.getUnionId(), "chatroom");
                } else {
                    GameGroupPageEvent.reportChat(0, info.getUnionId(), "chatroom");
                }
            }
        }
    }

}
