/*
 * Presenter for the chat detail screen, on top of ChatMsgPresenter. It builds the GroupChatBean
 * header model for a chat id and sends text and alarm messages through the core chat message
 * manager. It also starts server requests for room membership, gift bag checks, dice info and
 * voice channel member counts, and their results reach the ChatOperationListener kept in listener.
 * Static helpers read war channel and ownership data from the union and game room modules.
 * ChatIdUtil decides which kind a chat id is (admin channel, chat room, game room, FenneVan or
 * plain group), and each kind is looked up in its own module.
 */
package com.syvitia.android.fenbevo.ui.chat.message.presenter;

import com.syvitia.im.core.module.chat.helper.ChatSettings;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.meldelor.MeldeLorBaseHolder;
import com.syvitia.android.fenbevo.ui.chat.model.GroupChatBean;
import com.syvitia.android.fenbevo.ui.chat.view.ChatHtmlView;
import com.syvitia.android.fenbevo.ui.chat.view.ChatMessageView;
import com.syvitia.android.fenbevo.ui.chat.view.ChatOperationView;
import com.syvitia.android.im.core.response.GetDiceGameSimpleInfoResponse;
import com.syvitia.android.im.core.response.GetMeldeLorReceiveInfoResponse;
import com.syvitia.android.im.core.response.WarVoipChannelOpResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.union.ChatRoomHelper;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;

/**
 * MVP➣Presenter
 */
public final class ChatDetailPresenter extends ChatMsgPresenter implements ChatOperationView {
    /**
     * Package-private so the callback classes in this package can report through it. The
     * create-channel callbacks and quitGroup's callback report nothing when it is null.
     */
    ChatOperationListener listener;

    public ChatDetailPresenter(ChatHtmlView.ChatDetailContext view, ChatOperationListener setting, ChatMessageView.ChatMessageListener msgListener,
                               String userName, String chatId) {
        super(view, msgListener, userName, chatId);
        this.listener = setting;
    }

    // region Core
    @Override
    public final void onActivityReady() {
        super.onActivityReady();
    }
    // endregion Core

    public static boolean canExitGroup(String chatId) {
        // The room id is parsed the same way for both branches. Chat room ids return the union's
        // muted state; every other id returns the game room module's hasStatus10 answer.
        long groupId = ChatIdUtil.parseRoomId(chatId);
        if (ChatIdUtil.isChatRoomId(chatId)) {
            return CoreModuleHolder.getInstance().getUnionModule().isUnionMuted(groupId);
        } else {
            return CoreModuleHolder.getInstance().getGameRoomModule().hasStatus10(groupId);
        }
    }

    /**
     * Returns null when mUsername is null or no stored record matches. The checks run in a fixed
     * order, so an id matching an earlier kind never reaches a later branch.
     */
    public final GroupChatBean getGroupChatBean(String mUsername) {
        GroupChatBean chat = null;
        if (mUsername != null) {
            // An admin channel is looked up first as a union's admin channel, then as a game
            // room's admin channel. Either way the title is the fixed manager string and
            // otherUsername names the owning room.
            if (ChatIdUtil.isAdminChannelId(mUsername)) {
                long iRoomId = ChatIdUtil.parseRoomId(mUsername);
                UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getAdminChannel(iRoomId);
                if (unionInfo != null) {
                    chat = new GroupChatBean(true, mUsername, iRoomId, getAppContext().getString(R.string.groupchat_manager_title_mgroup));
                    chat.otherUsername = unionInfo.getUserName();
                    chat.isExit = true;
                } else {
                    GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByAdminChannel(iRoomId);
                    if (gameRoomInfo != null) {
                        chat = new GroupChatBean(true, mUsername, iRoomId, getAppContext().getString(R.string.groupchat_manager_title_mgroup));
                        chat.otherUsername = gameRoomInfo.getUserName();
                        chat.isExit = true;
                    }
                }
            } else if (ChatIdUtil.isChatRoomId(mUsername)) {
                // isJoin stays true only when the joined-union lookup finds the room. Otherwise
                // the wider getUnionInfoByUserName lookup is tried and isExit ends up false.
                boolean isJoin = true;
                UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionByUserName(mUsername);
                if (unionInfo == null) {
                    isJoin = false;
                    unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfoByUserName(mUsername);
                }
                if (unionInfo != null) {
                    chat = new GroupChatBean(true, unionInfo.getUserName(), unionInfo.getUnionId(), unionInfo.getPcChatRoomName());
                    chat.isExit = isJoin;
                    long intellgentgAdminId = unionInfo.getIAdminChannelRoomId();
                    // A nonzero admin channel id becomes otherUsername with the "@adminchannel"
                    // suffix, so id 42 gives "42@adminchannel"; 0 leaves otherUsername unset.
                    if (intellgentgAdminId != 0)
                        chat.otherUsername = intellgentgAdminId + "@adminchannel";
                }

            } else if (ChatIdUtil.isGameRoomId(mUsername)) {
                // Same pattern as chat rooms: a lookup by name sets isJoin, and the fallback looks
                // the room up by the id parsed from mUsername.
                boolean isJoin = true;
                GameRoomInfo roomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(mUsername);
                if (roomInfo == null) {
                    isJoin = false;
                    roomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomById(ChatIdUtil.parseRoomId(mUsername));
                }
                if (roomInfo != null) {
                    chat = new GroupChatBean(true, roomInfo.getGameRoomUserName(), roomInfo.getRoomId(), roomInfo.getTGroupName());
                    chat.isExit = isJoin;
                    long intellgentgAdminId = roomInfo.getIAdminChannelRoomId();
                    if (intellgentgAdminId != 0)
                        chat.otherUsername = intellgentgAdminId + "@adminchannel";
                }
            } else if (ChatIdUtil.isFenneVanId(mUsername)) {
                // FenneVan chats, like plain groups, pass false as the first constructor argument.
                FenneVanInfo info = CoreModuleHolder.getInstance().getFenneVanModule().findFenneVanByUserName(mUsername);
                if(info != null) {
                    chat = new GroupChatBean(false, info.getPcTalkUserName(), info.getIFenneVanId(), info.getPcFenneVanName());
                    chat.isExit = true;
                }
            } else {
                // Any id that matches none of the kinds above is looked up as a plain group.
                GroupInfo groupInfo = CoreModuleHolder.getInstance().getGroupModule().getGroupInfoByUserName(mUsername);
                if (groupInfo != null) {
                    chat = new GroupChatBean(false, groupInfo.getGroupUserName(), groupInfo.getGroupId(), groupInfo.getGroupNickName());
                    chat.isExit = true;
                }
            }
        }

        return chat;
    }

    /**
     * Game room ids are checked against game room ownership. Every other id, admin channels
     * included, is checked against union ownership.
     */
    public static boolean isGroupAdmin(String chatId) {
        final long groupId = ChatIdUtil.parseRoomId(chatId);
        // Needs a current account, since getUserName is called on it directly.
        final String username = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
        return ChatIdUtil.isGameRoomId(chatId) ?
                CoreModuleHolder.getInstance().getGameRoomModule().isOwner(groupId, username) :
                CoreModuleHolder.getInstance().getUnionModule().isUnionOwner(groupId, username);
    }

    public final void sendTextMsg(String text, String msgId, long type) {
        sendTextMsgInternal(text, msgId, type, null, null);
    }

    public final void sendTextMsgInternal(String text, String msgId, long type, String url, String copy) {
        long time = System.currentTimeMillis();
        // A caller-supplied id is kept, so a resend from resendMsg keeps the message's client id.
        // Otherwise a key is built from "IGG_TEXT", both user names and the time in milliseconds.
        if (msgId == null)
            msgId = ChatMsgHelper.buildKey("IGG_TEXT", userName, talker, time);
        // The message time is passed in seconds (milliseconds / 1000), and type is the system
        // message kind.
        final ChatMsg msg = CoreModuleHolder.getInstance().getChatMessageManager().sendSystemMsg(userName, talker, msgId, System.currentTimeMillis() / 1000,
                type, url, copy, 0, quoteMode);
        super.deliverMsg(msg, false);
    }

    /**
     * Creates a text message only on the device and shows it through view.onHtmlMsg with isToast
     * true and isUpdate false; nothing is shown when view is null.
     */
    public final void addLocalTextMsg() {
        final long now = System.currentTimeMillis();
        final String id = ChatMsgHelper.buildKey("IGG_TEXT", userName, talker, now);
        final ChatMsg msg = CoreModuleHolder.getInstance().getChatMsgModule().createTextMsg(userName, talker, id, System.currentTimeMillis() / 1000, 0);
        if (view != null) {
            view.onHtmlMsg(msg, true, false);
        }
    }

    @Override
    public final void resendMsg(ChatMsg msg) {
        super.resendMsg(msg);

        // Runs after the parent's resend. Type 9 adds a fresh local text message. Type 11 sends
        // again under the same client id, using the chat friend as the text and the content parsed
        // as a long for the kind. Other types get only the parent's step.
        switch (msg.getMsgType()) {
            case 9:
                addLocalTextMsg();
                break;
            case 11:
                sendTextMsg(msg.getChatFriend(), msg.getClientMsgID(), ValueUtils.parseLong(msg.getContent()));
                break;
        }
    }

    public final void quitGroup(String mUsername) {
        final boolean isNormal = ChatRoomHelper.isRoomFlagged(mUsername);
        // A flagged room uses room type 2 and an unflagged room uses room type 1.
        final long roomType = isNormal ? 2L : 1L;
        // A user who is not the room admin only has the room type passed to onJoinRoomCount, and
        // no request is sent.
        if (!isGroupAdmin(mUsername)) {
            listener.onJoinRoomCount(roomType);
            return;
        }

        ChatRoomHelper.updateMembers(mUsername, roomType, null, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int acceptType, Object response) {
                if (listener != null) {
                    // Results go to the exit callbacks for flagged rooms and to the join callbacks
                    // otherwise. Failures pass the accept type along.
                    if (acceptType != 0) {
                        if (!isNormal)
                            listener.onJoinError(acceptType);
                        else
                            listener.onExitError(acceptType);
                    } else {
                        if (!isNormal)
                            listener.onJoinSuccess();
                        else
                            listener.onExitSuccess();
                    }
                }
            }
        });
    }

    public static boolean hasWarChannel(String userName) {
        final String id = getWarChannelId(userName);
        // False for a null, empty or "0" id. A room whose war channel id is "0" counts as having
        // none.
        return !(TextUtils.isEmpty(id) || id.equals("0"));
    }

    /**
     * Returns null for ids that are neither game room nor chat room ids, and for rooms with no
     * stored record.
     */
    public static String getWarChannelCreator(String username) {
        if (ChatIdUtil.isGameRoomId(username)) {
            GameRoomInfo info = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(username);
            if (info != null)
                return info.getPcWarChannelCreator();
        } else if (ChatIdUtil.isChatRoomId(username)) {
            UnionInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionByUserName(username);
            if (info != null)
                return info.getPcWarChannelCreator();
        }
        return null;
    }

    /**
     * Game rooms are found by name and chat rooms through the joined-union lookup; any other id,
     * or a missing record, gives null.
     */
    public static String getWarChannelId(String username) {
        if (ChatIdUtil.isGameRoomId(username)) {
            GameRoomInfo info = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(username);
            if (info != null)
                return info.getLlWarChannelId();
        } else if (ChatIdUtil.isChatRoomId(username)) {
            UnionInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionByUserName(username);
            if (info != null)
                return info.getLlWarChannelId();
        }
        return null;
    }

    public final void receiveGift(ChatMsg msg, MeldeLorBaseHolder holder) {

        // When the presenter is not ready, a tip is shown and onGiftError gets 0, so the holder
        // can leave its waiting state without a server call.
        if (!isReadyToUse(false)) {
            ToastUtil.showNotReadyTip();
            listener.onGiftError(0, holder);
            return;
        }
        long groupId = ChatIdUtil.parseRoomId(msg.getChatFriend());
        // The room id comes from the message's chat friend, and the message content is passed as
        // the gift bag key.
        CoreModuleHolder.getInstance().getUnionModule().getMeldeLorDetail(groupId, msg.getContent(), new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int acceptType, Object o) {
                GetMeldeLorReceiveInfoResponse response = (GetMeldeLorReceiveInfoResponse) o;

                if (acceptType != 0) {
                    listener.onGiftError(acceptType, holder);
                } else {
                    if (response != null) {
                        // Status 0 means received, 3 expired, 5 claimed, 6 wait (with the time
                        // left) and 2 empty. Any other status, or a null response, produces no
                        // callback.
                        if (response.iReceiveStatus == 0) {
                            listener.onGiftReceived(msg, holder);
                        } else if (response.iReceiveStatus == 3) {
                            listener.onGiftExpired(msg, holder);
                        } else if (response.iReceiveStatus == 5) {
                            listener.onGiftClaimed(msg, holder);
                        } else if (response.iReceiveStatus == 6) {
                            listener.onGiftWait(msg, holder, response.iNextReceiveLeftTime);
                        } else if (response.iReceiveStatus == 2) {
                            listener.onGiftEmpty(msg, holder);
                        }
                    }
                }
            }
        });
    }

    /**
     * After the parent step, a talk room chat is reset through clearFenneVan. Other chats only get
     * the parent step.
     */
    @Override
    public final void onBeforeSend() {
        // The parent's step runs first, then FenneVan chats are reset.
        super.onBeforeSend();
        if (ChatIdUtil.isFenneVanId(talker)) {
            clearFenneVan(talker);
        }
    }

    public static void clearFenneVan(String chatId) {
        // Enters the FenneVan again with null and false, which resets it for the next send.
        CoreModuleHolder.getInstance().getFenneVanModule().enterFenneVan(chatId, null, false);
    }

    public final void loadDiceGame(long roomId) {
        CoreModuleHolder.getInstance().getDiceGameModel().getDiceGameSimpleInfo(roomId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int accept, Object o) {
                GetDiceGameSimpleInfoResponse response = (GetDiceGameSimpleInfoResponse) o;
                // Only success is reported, and the response is read without a null check. A
                // failure produces no callback.
                if (accept == 0) {
                    listener.onDiceResult( response.iRoomId, response.iCurPoints);
                }
            }
        });
    }

    public final void loadVoipMembers(String username) {
        String id = getWarChannelId(username);
        // The count is reset to 0 first, so the screen shows 0 when there is no war channel id or
        // the request fails. An id of "0" still sends the request, because only null and empty are
        // skipped here.
        listener.onMemberCount(0);
        if (!TextUtils.isEmpty(id)) {
            long groupId = ChatIdUtil.parseRoomId(username);
            CoreModuleHolder.getInstance().getVideoChatManager().resetWarVoipChannel(groupId, id, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int accept, Object o) {
                    WarVoipChannelOpResp response = (WarVoipChannelOpResp) o;
                    if (accept == 0 && response != null) {
                        listener.onMemberCount(response.iMemberCount);
                    }
                }
            });
        }
    }

    /**
     * A war alarm to the room: a system message (kind = the alarm id) under an "IGG_ALARM" client
     * id, which the message manager also copies into the room's admin channel. A picked member's
     * name and nickname go along as the message's source and title; both are null for the whole
     * room.
     */
    public final void sendAlarm(String chatUserName, String clientMsgId, long alarmId, String targetUserName, String targetNickName) {
        // Runs the pre-send step first, so a FenneVan chat is reset before the alarm goes out.
        onBeforeSend();
        String msgId = clientMsgId != null ? clientMsgId
                : ChatMsgHelper.buildKey("IGG_ALARM", userName, chatUserName, System.currentTimeMillis());
        ChatMsg msg = CoreModuleHolder.getInstance().getChatMessageManager().sendSystemMsg(userName, chatUserName, msgId,
                System.currentTimeMillis() / 1000, alarmId, targetNickName, targetUserName, 0, false);
        deliverMsg(msg, false);
    }

    /** Voice input opened: the chat remembers voice mode for the next time it opens. */
    public final void startVoiceInput(String chatName) {
        // A null chatName falls back to the current talker; resetInput does the same.
        ChatSettings.setChatVoiceInput(chatName != null ? chatName : talker, true);
    }

    /** The input bar went back to text: the chat forgets voice mode. */
    public final void resetInput(String chatName) {
        ChatSettings.setChatVoiceInput(chatName != null ? chatName : talker, false);
    }

    /**
     * Asks the server which members of the chat room or game room are online; the answers are
     * stored on the members, where the member panel counts them.
     */
    public final void fetchOnlineCount(long roomId) {
        // A room id that matches a stored union is treated as a chat room; any other id is read as
        // a game room.
        boolean isUnion = CoreModuleHolder.getInstance().getUnionModule().getUnionById(roomId) != null;
        java.util.List<String> names = new java.util.ArrayList<>();
        if (isUnion) {
            for (com.syvitia.im.core.dao.model.UnionMemberInfo member : CoreModuleHolder.getInstance().getUnionModule().getSortedMembers(roomId)) {
                names.add(member.getUserName());
            }
        } else {
            for (com.syvitia.im.core.dao.model.GameRoomMemberInfo member : CoreModuleHolder.getInstance().getGameRoomModule().getMembersSorted(roomId)) {
                names.add(member.getUserName());
            }
        }
        // No request is sent for a room with no stored members. The callback ignores the result
        // code and data.
        if (!names.isEmpty()) {
            CoreModuleHolder.getInstance().getChatOnlineInfoModel().getOnlineInfo(names, isUnion, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object data) {
                }
            });
        }
    }
}
