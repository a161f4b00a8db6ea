/*
 * Turns batches of incoming AddMsg records into stored ChatMsg rows and acts on control messages
 * and notices along the way. receiveMessages is synchronized: it clears needsRefresh and hands the
 * batch to handleMessageBatch. For each message, handleMessageBatch skips push content already
 * seen in the batch, lets handleControlMsg consume control types, converts the rest with expandMsg
 * (plus revoke handling), sorts notification messages, then inserts the batch and dispatches
 * notifications. needsRefresh is the shared state: control handlers set it and receiveMessages
 * reads it afterwards to refresh recent chats once. System notices are kept in MingleConfig
 * preferences and posted on the EventBus, and translations are cached in a greenDAO table.
 */
package app.collection;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.im.core.dao.TranslationCacheDao;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.TranslationCache;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.eventbus.model.SysNotice;
import com.syvitia.im.core.module.chat.model.RevokeMessage;

import app.resources.strings.CoreProvider;
import app.resources.strings.ExtendedCoreFacade;
import app.listener.collection.CollectionListenerBase;
import app.presenter.CallbackPresenter;
import app.chat.msg.helper.MessageHelper;
import app.chat.msgxml.MsgXmlCodec;
import app.chat.msgxml.XmlUtil;
import app.contact.helper.ContactHelper;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class MessageHandler extends CallbackPresenter<CollectionListenerBase> {
    /**
     * Cleared at the start of each receiveMessages call and set by several control types in
     * handleControlMsg; if still true after a non-empty batch, recent chats are refreshed once.
     */
    public boolean needsRefresh;
    /**
     * Holds the last value passed to setShowRecving.
     */
    public boolean recvingShown = false;

    /**
     * Queues an ApplySrAction for the chat friend when a converted message is flagged isJoinUnion;
     * any exception while reading the message is swallowed so conversion carries on.
     */
    public final void expandJoinUnion(AddMsg msg, ChatMsg message) {
        if (message != null) {
            try {
                if (message.mMessageBean.isJoinUnion) {
                    String toUserName = message.getChatFriend();
                    if (toUserName != null) {
                        addCallback(new ApplySrAction(this, toUserName));
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns null for a duplicate (when checkDup is set), a detached host, a blocked FenneVan
     * sender or a dispatchMsg failure; otherwise returns what MessageHelper.dispatchMsg builds
     * from the base message, which may differ from it. msgBatch is only passed through and is null
     * when called from toChatMsg.
     */
    public ChatMsg expandMsg(ArrayList<ChatMsg> msgBatch, AddMsg srcMsg, boolean checkDup, boolean isHistory, boolean extendedFlag) {
        if (checkDup && isDuplicate(srcMsg)) {
            return null;
        }
        if (getController(this) == null) {
            return null;
        }
        byte[] imgBuf = srcMsg.tImgBuf.pcBuff;
        String imgUrl = imgBuf != null ? ConvertUtil.bytesToString(imgBuf, "") : null;
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setServerMsgID(srcMsg.iMsgId);
        chatMsg.setClientMsgID(srcMsg.pcPushContent);
        chatMsg.setChatFriend(srcMsg.tFromUserName.pcBuff);
        chatMsg.setNickName(srcMsg.pcMsgSource);
        chatMsg.mMessageBean.mChatFriendDisplayName = srcMsg.pcMsgSource;
        chatMsg.setTimeStamp(Long.valueOf(srcMsg.iCreateTime));
        chatMsg.setMsgType(Integer.valueOf(srcMsg.iMsgType));
        chatMsg.setSeq(Long.valueOf(srcMsg.iSeq));
        chatMsg.setTimeStamp(Long.valueOf(srcMsg.iCreateTime));
        chatMsg.setContent(srcMsg.tContent.pcBuff);
        chatMsg.setUrl(imgUrl);
        // Every message starts as incoming (direction 1); markSelfMsg later switches own messages
        // to direction 2.
        chatMsg.setShowStatus(Integer.valueOf(1));
        chatMsg.setChatDirection(Integer.valueOf(1));
        // A history message is marked only if its status is not 2, its type is 106 or the friend
        // is a public name; e.g. isHistory with status 2, type 1 and a plain friend stays unmarked
        // and gets status 4.
        if (isHistory && srcMsg.iStatus != ((long) 2)) {
            chatMsg.mMessageBean.isHistoryMsg = true;
        }
        if (isHistory && srcMsg.iMsgType == 106) {
            chatMsg.mMessageBean.isHistoryMsg = true;
        }
        if (isHistory && ContactHelper.isPublicName(chatMsg.getChatFriend())) {
            chatMsg.mMessageBean.isHistoryMsg = true;
        }
        // For service senders the token and status are recorded before conversion, so they are
        // saved even if the message is dropped later.
        if (ContactHelper.isServiceName(chatMsg.getChatFriend())) {
            getController(this).getTaskScheduler().saveServiceToken(srcMsg.iMsgType, srcMsg.pcExternalInfo, chatMsg.getChatFriend());
            getController(this).getTaskScheduler().updateServiceStatus(srcMsg.iCreateTime, chatMsg.getChatFriend(), ConvertUtil.toInt(srcMsg.iImgStatus));
            chatMsg.mMessageBean.serviceToken = srcMsg.pcExternalInfo;
        }
        chatMsg.mMessageBean.isComeMsg = true;
        if (chatMsg.mMessageBean.isHistoryMsg) {
            chatMsg.setStatus(5);
        } else {
            chatMsg.setStatus(4);
        }
        // Room messages carry "sender:displayName" in pcMsgSource; this must run before the block
        // check, which reads the group member name it sets.
        if (ChatRoomUtils.isRoomId(srcMsg.tFromUserName.pcBuff)) {
            parseSenderPrefix(srcMsg.pcMsgSource, chatMsg);
        }
        if (ChatRoomUtils.isFenneVan(chatMsg.getChatFriend()) && getController(this).getRoomManager().isUserBlocked(chatMsg.getGroupMemberName())) {
            return null;
        }
        if (ChatRoomUtils.isFenneVan(chatMsg.getChatFriend())) {
            chatMsg.setExt(MsgXmlCodec.extractTextOrEmpty(srcMsg.pcExternalInfo));
        }
        // Runs before dispatch so dispatchMsg sees the final direction and chat friend, and runs
        // again on the dispatched result because that can be another object.
        markSelfMsg(srcMsg, chatMsg);
        ChatMsg outerChatMsg;
        try {
            outerChatMsg = MessageHelper.getInstance().dispatchMsg(msgBatch, srcMsg, chatMsg);
        } catch (Exception e) {
            LogUtils.error("toClientMsg", e.getMessage());
            return null;
        }

        if (extendedFlag) {
            MsgXmlCodec.parseExternalInfo(srcMsg.pcExternalInfo, outerChatMsg, true);
        } else {
            MsgXmlCodec.parseExternalInfo(srcMsg.pcExternalInfo, outerChatMsg, false);
        }

        markSelfMsg(srcMsg, outerChatMsg);
        expandJoinUnion(srcMsg, outerChatMsg);
        // Member display names are only resolved for room conversations, and only when dispatch
        // produced a message.
        if (!(outerChatMsg == null || !ChatRoomUtils.isRoomId(outerChatMsg.getChatFriend()))) {
            outerChatMsg.setGroupMemberDisplayName(getDisplayName(outerChatMsg));
        }
        return outerChatMsg;
    }

    /**
     * These three static accessors are identical: each returns the handler's host facade, which is
     * null when no host is attached.
     */
    public static ExtendedCoreFacade getController(MessageHandler messageHandler) {
        return messageHandler.host;
    }

    public static ExtendedCoreFacade getControllerRef(MessageHandler messageHandler) {
        return messageHandler.host;
    }

    public static ExtendedCoreFacade getControllerHandle(MessageHandler messageHandler) {
        return messageHandler.host;
    }

    /**
     * Chat rooms use the union member's nickname; game rooms look the member up by user name when
     * one is set, otherwise by account id, preferring the display name over the nickname. When no
     * member is found, or the room is neither kind, the name already on the message is kept.
     */
    public final String getDisplayName(ChatMsg chatMsg) {
        long roomId = ChatRoomUtils.parseRoomId(chatMsg.getChatFriend());
        if (ChatRoomUtils.isChatRoom(chatMsg.getChatFriend())) {
            UnionMemberInfo memberInfo = getController(this).getUnionManager().getMember(roomId, chatMsg.getGroupMemberName());
            if (memberInfo != null) {
                String nickName = memberInfo.getNickName();
                return TextUtils.isEmpty(nickName) ? chatMsg.getGroupMemberDisplayName() : nickName;
            }
        } else if (ChatRoomUtils.isGameRoom(chatMsg.getChatFriend())) {
            if (!TextUtils.isEmpty(chatMsg.getGroupMemberName())) {
                GameRoomMemberInfo memberInfo2 = getController(this).getGameRoomManager().findMemberByUserName(roomId, chatMsg.getGroupMemberName());
                if (memberInfo2 != null) {
                    String userName = memberInfo2.getUserName();
                    String displayName = TextUtils.isEmpty(memberInfo2.getTDisplayName()) ? memberInfo2.getTNickName() : memberInfo2.getTDisplayName();
                    return ContactHelper.getDisplayName(userName, displayName);
                }
            } else {
                GameRoomMemberInfo memberInfo = getController(this).getGameRoomManager().findMemberByAccount(roomId, chatMsg.getAccountId());
                if (memberInfo != null) {
                    return TextUtils.isEmpty(memberInfo.getTDisplayName()) ? memberInfo.getTNickName() : memberInfo.getTDisplayName();
                }
            }
        }
        return chatMsg.getGroupMemberDisplayName();
    }

    public final void handleExtraMsg(String samePresenter) {
        XmlUtil.parseXml(samePresenter, new SystemMessageParser(this, samePresenter));
    }

    /**
     * Marks the room manager stale after parsing so that room data is read again.
     */
    public final void handleNotifyAck(String xml) {
        XmlUtil.parseXml(xml, new FenneVanParser(this));
        getController(this).getRoomManager().markStale();
    }

    /**
     * Types 102, 90 and 135 are never treated as duplicates; any other type needs its client
     * message id already stored for the sender, e.g. a type 1 message with a known client id is a
     * duplicate whatever its server id.
     */
    public final boolean isDuplicate(AddMsg msg) {
        if (msg.iMsgType == 102) {
            return false;
        }
        if (msg.iMsgType == 90 || msg.iMsgType == 135) {
            return false;
        }
        // Types 10000 and 70015 only count as duplicates when the server message id is known as well
        return getController(this).getConfig().existsClientMsg(msg.tFromUserName.pcBuff, msg.pcPushContent)
                && (msg.iMsgType != 10000 && msg.iMsgType != 70015
                || getController(this).getConfig().checkServerMsgExists(msg.tFromUserName.pcBuff, msg.iMsgId));
    }

    /**
     * Returns true when the message is consumed, so the batch loop does not turn it into a chat
     * row. Here offline is the caller's isHistory flag: most types are consumed without action
     * when offline, while 71/91, 77, 120 and 134 act in either case. Types 71001 and 71002 act and
     * then return false, so they are converted as well; unknown types return false.
     */
    public final boolean handleControlMsg(AddMsg addMsg, boolean offline) {
        switch (addMsg.iMsgType) {
            case 37:
                if (offline) {
                    return true;
                }
                this.needsRefresh = true;
                getController(this).getTagManager().handleAddMsg(addMsg);
                return true;
            case 62:
                if (offline) {
                    return true;
                }
                this.needsRefresh = true;
                getController(this).getRoomCache().handleRequest(addMsg, false);
                return true;
            case 63:
                if (offline) {
                    return true;
                }
                this.needsRefresh = true;
                getController(this).getRoomCache().handleRequest(addMsg, true);
                return true;
            case 71:
            case 91:
                this.needsRefresh = true;
                getController(this).getRoomCache().handleRequestResult(addMsg);
                return true;
            case 77:
                getController(this).getCallManager().updateToken(addMsg.tFromUserName.pcBuff);
                return true;
            case 117:
                if (offline) {
                    return true;
                }
                String messageRoamsChanged = getController(this).getEventDispatcher().parseUserNameFromXml(addMsg.tContent.pcBuff);
                getController(this).getEventDispatcher().requestUserProfile(messageRoamsChanged, null);
                return true;
            case 120:
                getController(this).getFriendManager().receiveTranscoderJob(addMsg.tContent.pcBuff);
                return true;
            case 121:
                if (offline) {
                    return true;
                }
                handlePlainNotice(addMsg.tContent.pcBuff);
                return true;
            case 128:
                if (offline) {
                    return true;
                }
                CoreProvider.getInstance().getMessageSender().loadPluginList(null);
                return true;
            case 131:
                if (offline) {
                    return true;
                }
                handleNotifyAck(addMsg.tContent.pcBuff);
                return true;
            case 134:
                getController(this).getStorageManager().loadUserProfile(addMsg.tContent.pcBuff);
                return true;
            case 139:
                if (offline) {
                    return true;
                }
                // When the worker pool reports notices cannot be shown, the message is consumed
                // without fetching.
                if (!CoreProvider.getInstance().getWorkerPool().canShowNotice()) {
                    return true;
                }
                this.needsRefresh = true;
                getController(this).getWorkerPool().fetchNotices(addMsg.tContent.pcBuff, addMsg.iCreateTime);
                return true;
            case 150:
                if (offline) {
                    return true;
                }
                resetChatCache();
                return true;
            case 153:
                if (offline) {
                    return true;
                }
                getController(this).getRequestQueue().parseContent(addMsg.tContent.pcBuff);
                getController(this).getUnionManager().refreshUnions();
                return true;
            case 9999:
                if (offline) {
                    return true;
                }
                handleSysNotice(addMsg.tContent.pcBuff);
                return true;
            case 10007:
                if (offline) {
                    return true;
                }
                getController(this).getImageCache().parseCollectionResource(addMsg.tContent.pcBuff);
                return true;
            case 60001:
                if (offline) {
                    return true;
                }
                CoreProvider.getInstance().getSocketClient().deleteFenneVan(addMsg.tFromUserName.pcBuff);
                return true;
            case 66666:
                if (offline) {
                    return true;
                }
                handleExtraMsg(addMsg.tContent.pcBuff);
                return true;
            case 71001:
                if (offline) {
                    return true;
                }
                saveAfPushContent(addMsg.tContent.pcBuff);
                // Falls through to return false, so this message is also converted and stored.
                break;
            case 71002:
                if (offline) {
                    return true;
                }
                postNotice(addMsg.tContent.pcBuff);
                break;
        }
        return false;
    }

    /**
     * Forwards a batch as non-history with extendedFlag off; the result is always 0.
     */
    public int processMessages(List<AddMsg> msgs, boolean live, boolean lastBatch) {
        receiveMessages(msgs, live, false, lastBatch, false);
        return 0;
    }

    /**
     * Removes both keys written by saveSysNotice, after which getSysNotice returns null.
     */
    public void clearSysNotice() {
        PrefsConfig mingleConfig = MingleConfig.getInstance();
        mingleConfig.remove2("key_sys_notice_type");
        mingleConfig.remove2("key_sys_notice_content");
        mingleConfig.commitChanges();
    }

    /**
     * The key ends with the current user name so each account keeps its own content; empty content
     * is ignored and the ApplyTrAction is queued only after the commit.
     */
    public final void saveAfPushContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            PrefsConfig config = MingleConfig.getInstance();
            config.putString2("key_af_push_content" + CoreProvider.getInstance().getCommandQueue().getUserName(), content);
            config.commitChanges();
            addCallback(new ApplyTrAction(this, content));
        }
    }

    /**
     * Returns the first cached row whose content and language both match, or null for empty input
     * or no match; saveTranslation fills this table.
     */
    public TranslationCache findTranslation(String content, String targetLang) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(targetLang)) {
            return null;
        }
        QueryBuilder<TranslationCache> queryBuilder = getController(this).getAccountManager().getDatabase().getTranslationCacheDao().queryBuilder();
        queryBuilder.where(TranslationCacheDao.Properties.Content.eq(content), new WhereCondition[]{TranslationCacheDao.Properties.Language.eq(targetLang)});
        List<TranslationCache> cacheList = queryBuilder.build().list();
        if (cacheList == null || cacheList.size() <= 0) {
            return null;
        }
        return cacheList.get(0);
    }

    /**
     * A stored type of -1 (the default) means no notice; otherwise returns {type, text}, e.g. type
     * 2 with "x" gives {"2", "x"}.
     */
    public String[] getSysNotice() {
        int type = MingleConfig.getInstance().getInt("key_sys_notice_type", -1);
        String text = MingleConfig.getInstance().getString("key_sys_notice_content", "");
        return type == -1 ? null : new String[]{String.valueOf(type), text};
    }

    /**
     * Uses the second element of the parsed pair with a fixed type 3 and does not persist it;
     * results with fewer than two elements and parse errors are dropped.
     */
    public void handlePlainNotice(String textMsg) {
        try {
            String[] content = MsgXmlCodec.parseNotifyMsgType(textMsg);
            if (!(content == null || content.length <= 1)) {
                SysNotice sysNotice = new SysNotice();
                sysNotice.notifytype = 3;
                sysNotice.content = content[1];
                EventBus.getDefault().post(sysNotice);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Persists the notice before posting it so getSysNotice can return it later; type and content
     * come from the parsed pair.
     */
    public void handleSysNotice(String syncLog) {
        try {
            String[] content = MsgXmlCodec.parseNotifyMsgType(syncLog);
            if (!(content == null || content.length <= 1)) {
                SysNotice sysNotice = new SysNotice();
                sysNotice.notifytype = ConvertUtil.toInt(content[0]);
                sysNotice.content = content[1];
                saveSysNotice(sysNotice.notifytype, sysNotice.content);
                EventBus.getDefault().post(sysNotice);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts the raw text as type 5 without persisting it.
     */
    public void postNotice(String statTag) {
        SysNotice syncProps = new SysNotice();
        syncProps.notifytype = 5;
        syncProps.content = statTag;
        EventBus.getDefault().post(syncProps);
    }

    public final void resetChatCache() {
        getController(this).getWorkerPool().reloadNotices();
    }

    /**
     * commitChanges runs whether or not anything was written.
     */
    public void saveSysNotice(int consumeType, String content) {
        PrefsConfig config = MingleConfig.getInstance();
        // The notice is only kept while a user is logged in
        if (Boolean.valueOf(config.getBoolean("is_login", false))) {
            config.putInt2("key_sys_notice_type", consumeType);
            config.putString2("key_sys_notice_content", content);
        }
        config.commitChanges();
    }

    /**
     * A message counts as own when the sender is the current user or, in a room, the group member
     * is the current user. It then becomes outgoing, and the chat friend is set to the room id or
     * to the recipient so the conversation is keyed by the other side. Status is 12 unless already
     * a history message (5), and afterwards it is marked as history unless its type is 119.
     */
    public final void markSelfMsg(AddMsg msg, ChatMsg message) {
        String fromUser = msg.tFromUserName.pcBuff;
        String selfUser = getController(this).getCommandQueue().getUserName();
        if (!(message == null || TextUtils.isEmpty(fromUser) || selfUser == null)) {
            if ((!ChatRoomUtils.isRoomId(fromUser) || !selfUser.equals(message.getGroupMemberName())) && !fromUser.equals(selfUser)) {
                return;
            }
            message.mMessageBean.isComeMsg = false;
            message.setChatDirection(2);
            if (ChatRoomUtils.isRoomId(fromUser)) {
                message.setChatFriend(fromUser);
            } else {
                message.setChatFriend(msg.tToUserName.pcBuff);
            }
            if (!message.mMessageBean.isHistoryMsg) {
                message.setStatus(12);
            } else {
                message.setStatus(5);
            }
            if (msg.iMsgType != 119) {
                message.mMessageBean.isHistoryMsg = true;
            }
        }
    }

    /**
     * Revokes with saveCopy on, so a system message is stored and the scheduler told.
     */
    public ChatMsg handleRevoke(String actorId, String revokePayload, ChatMsg fallback, ArrayList<ChatMsg> sink) {
        return revokeMessageInternal(actorId, revokePayload, fallback, sink, true);
    }

    /**
     * Returns null when the revoke XML does not parse. Optypes 0, -1 and any unknown value use
     * code 2 with the revoker's name; 1 uses 43 for big rooms and 41 otherwise; 2 uses 42; 3 uses
     * 50. The chosen optype (0 for unknown) goes into the fallback's ext.
     */
    public ChatMsg revokeMessageInternal(String conversationId, String xmlPayload, ChatMsg fallback, ArrayList<ChatMsg> affectedList, boolean saveCopy) {
        RevokeMessage bean = MsgXmlCodec.parseRevokeMessage(xmlPayload);
        if (bean != null) {
            UserInfo user = null;
            // In rooms the revoker's local user record gives the display name; otherwise, or when
            // not found, the name from the XML is used.
            if (ChatRoomUtils.isRoomId(conversationId)) {
                user = getController(this).getRoomManager().findUserByName(bean.userId);
            }
            String display = bean.nickName;
            display = user != null ? ContactHelper.getDisplayName(user.getUserName(), user.getNickName()) : display;
            ContactHelper.passThrough(display);
            String revokeMessage;
            if (bean.optype == 0 || bean.optype == -1) {
                revokeMessage = getController(this).getContext().getString(MessageHelper.getInstance().getGameInfoStore().getResIdForCode(2), display);
                fallback.setExt(String.valueOf(0));
            } else if (bean.optype == 1) {
                if (ChatRoomUtils.isBigRoom(conversationId)) {
                    revokeMessage = getController(this).getContext().getString(MessageHelper.getInstance().getGameInfoStore().getResIdForCode(43));
                } else {
                    revokeMessage = getController(this).getContext().getString(MessageHelper.getInstance().getGameInfoStore().getResIdForCode(41));
                }
                fallback.setExt(String.valueOf(1));
            } else if (bean.optype == 2) {
                revokeMessage = getController(this).getContext().getString(MessageHelper.getInstance().getGameInfoStore().getResIdForCode(42));
                fallback.setExt(String.valueOf(2));
            } else if (bean.optype == 3) {
                revokeMessage = getController(this).getContext().getString(MessageHelper.getInstance().getGameInfoStore().getResIdForCode(50));
                fallback.setExt(String.valueOf(3));
            } else {
                revokeMessage = getController(this).getContext().getString(MessageHelper.getInstance().getGameInfoStore().getResIdForCode(2), display);
                fallback.setExt(String.valueOf(0));
            }

            // Holds the insert result when saveCopy is set and stays 0 otherwise.
            long saveDefaultEntity = 0;
            if (saveCopy) {
                saveDefaultEntity = getController(this).getConfigProvider().insertSystemMsg(conversationId, bean.clientMsgId, revokeMessage, fallback.getExt());
                getController(this).getTaskScheduler().onMsgRevoked(bean.clientMsgId, revokeMessage);
            }

            ChatMsg chatMsg = getController(this).getConfig().getMsgByClientId(conversationId, bean.clientMsgId);
            // With saveCopy off the fallback is always returned. With it on, null is returned when
            // the original exists locally (after its files are cleaned up) or when the insert
            // returned nonzero; only when neither holds is the fallback returned.
            if (chatMsg != null || saveDefaultEntity != 0) {
                if (saveCopy) {
                    if (chatMsg == null) {
                        return null;
                    }
                    getController(this).getStickerManager().removeTempFile(chatMsg.getClientMsgID());
                    // Remove the local file of the revoked message
                    if (!(TextUtils.isEmpty(chatMsg.getFilePath()) || chatMsg.getFilePath().startsWith("http://") || !FileUtils.fileExistsPath(chatMsg.getFilePath()))) {
                        FileUtils.delete(chatMsg.getFilePath());
                    }

                    // The original is reported to the caller's list only when the list is non-null
                    // and the game info store is restricted.
                    if (!(affectedList == null || !MessageHelper.getInstance().getGameInfoStore().isRestricted())) {
                        affectedList.add(chatMsg);
                    }
                    return null;
                }
            }
            // The fallback is rewritten in place as a type 10000 row with no file or md5.
            fallback.setContent(revokeMessage);
            fallback.setFilePath("");
            fallback.setMd5("");
            fallback.setMsgType(Integer.valueOf(10000));
            return fallback;
        }

        return null;
    }

    /**
     * Synchronized so one batch's reset and read of needsRefresh cannot interleave with another's;
     * returns 0 whatever handleMessageBatch returns.
     */
    public synchronized int receiveMessages(List<AddMsg> list, boolean live, boolean isHistory, boolean lastBatch, boolean extendedFlag) {
        LogUtils.debugLink("Message Data recv ");
        this.needsRefresh = false;
        handleMessageBatch(list, live, isHistory, lastBatch, extendedFlag);
        if (!(list == null || list.isEmpty())) {
            if (this.needsRefresh) {
                getController(this).getRecentChatManager().refresh();
            }
        }
        return 0;
    }

    /**
     * Returns 0 for empty input or a stored batch and -1 when insertBatch returns null.
     */
    public final int handleMessageBatch(List<AddMsg> list, boolean live, boolean isHistory, boolean lastBatch, boolean extendedFlag) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        // chatMsgs collects rows to insert, notifyMsgs and the two overdue lists are filled by
        // sortNotifyMsg, and msgIds and pushContents record what this batch has seen.
        ArrayList<ChatMsg> chatMsgs = new ArrayList<>();
        ArrayList<ChatMsg> notifyMsgs = new ArrayList<>();
        ArrayList<Integer> msgIds = new ArrayList<>();
        ArrayList<String> pushContents = new ArrayList<>();
        ArrayList<ChatMsg> overdueNotifyMsgs = new ArrayList<>();
        ArrayList<ChatMsg> overdueMsgs = new ArrayList<>();
        for (AddMsg addMsg : list) {
            LogUtils.debugLink("MsgType == " + addMsg.iMsgType + " ClientMsgId = " + addMsg.pcPushContent + " content = " + addMsg.tContent.pcBuff);
            // A detached host stops processing the rest of the batch.
            if (getController(this) == null) {
                break;
            } else if (!isRepeatPush(msgIds, pushContents, addMsg)) {
                msgIds.add(Integer.valueOf(addMsg.iMsgId));
                if (!TextUtils.isEmpty(addMsg.pcPushContent)) {
                    pushContents.add(addMsg.pcPushContent);
                }
                if (!handleControlMsg(addMsg, isHistory)) {
                    ChatMsg expandMsg = expandMsg(chatMsgs, addMsg, true, isHistory, extendedFlag);
                    if (expandMsg != null) {
                        if (addMsg.iMsgType == 102) {
                            // Type 102 is a revoke: the returned message replaces the converted
                            // one, and null means nothing is stored for it.
                            ChatMsg handleRevoke = handleRevoke(addMsg.tFromUserName.pcBuff, addMsg.tContent.pcBuff, expandMsg, notifyMsgs);
                            if (handleRevoke == null) {
                                continue;
                            }
                            expandMsg = handleRevoke;
                        }
                        // Every non-live message is a load stop, and so is the message whose id
                        // equals the last element's id when this is the last batch, so an earlier
                        // message with that same id is flagged too.
                        if (!live) {
                            expandMsg.mMessageBean.isLoadStop = true;
                        }
                        boolean isLast = list.get(list.size() - 1).iMsgId == addMsg.iMsgId;
                        if (lastBatch && isLast) {
                            expandMsg.mMessageBean.isLoadStop = true;
                        }
                        // Recent chats refresh for every non-live message, but for live ones only
                        // in the last batch.
                        if (live) {
                            if (lastBatch) {
                                getController(this).getRecentChatManager().refresh();
                            }
                        } else {
                            getController(this).getRecentChatManager().refresh();
                        }
                        sortNotifyMsg(overdueMsgs, notifyMsgs, overdueNotifyMsgs, expandMsg, extendedFlag);
                        chatMsgs.add(expandMsg);
                    }
                }
            }
        }
        LogUtils.debugLink("Message Data ChatTableMsg deal start ");
        // When insertBatch returns null, only a single type 20025 message is still passed to
        // onMsgsReceived, and the method returns -1.
        if (getController(this).getConfig().insertBatch(chatMsgs) == null) {
            if (chatMsgs.size() == 1 && chatMsgs.get(0).getMsgType().intValue() == 20025) {
                getController(this).getTaskScheduler().onMsgsReceived(chatMsgs);
            }
            return -1;
        }
        // Notifications go out only for non-live batches: with 3 overdue messages, the overdue
        // notifications are put in front of notifyMsgs and all are dispatched; with 6 or more,
        // only overdueMsgs is dispatched and notifyMsgs is not.
        if (!live) {
            // Few overdue messages are notified one by one, many are notified together
            if (overdueMsgs.size() < 6) {
                notifyMsgs.addAll(0, overdueNotifyMsgs);
                getController(this).getSecurityManager().dispatchNewMsgs(notifyMsgs);
            } else {
                getController(this).getSecurityManager().dispatchMsgList(overdueMsgs);
            }
            getController(this).getTaskScheduler().onMsgsReceived(chatMsgs);
        }
        return 0;
    }

    /**
     * Types 102, 119, 10000 and 137, and messages with empty push content, are never repeats;
     * others repeat if their push content already appeared in this batch.
     */
    public final boolean isRepeatPush(ArrayList<Integer> msgIds, ArrayList<String> pushContents, AddMsg addMsg) {
        if (addMsg.iMsgType == 102 || addMsg.iMsgType == 119 || addMsg.iMsgType == 10000) {
            return false;
        }
        if (addMsg.iMsgType == 137) {
            return false;
        }
        return !TextUtils.isEmpty(addMsg.pcPushContent) && pushContents.contains(addMsg.pcPushContent);
    }

    /**
     * Converts one message as history with no batch and extendedFlag off.
     */
    public ChatMsg toChatMsg(AddMsg addMsg, boolean checkDup) {
        return expandMsg(null, addMsg, checkDup, true, false);
    }

    /**
     * Queues a RecvingCallback, which calls onCollectionStart on listeners for true and
     * onCollectionEnd for false.
     */
    public void setShowRecving(boolean isRecving) {
        LogUtils.debugLink("showRecvingMsg " + isRecving);
        this.recvingShown = isRecving;
        addCallback(new RecvingCallback(this, isRecving));
    }

    /**
     * Skipped for empty source, null message or type 10000. The split limit of 2 keeps further
     * colons in the display name, e.g. "alice:Al:1" gives member "alice" and display "Al:1";
     * ContactHelper's name replaces it when non-empty.
     */
    public void parseSenderPrefix(String msgContent, ChatMsg message) {
        if (!TextUtils.isEmpty(msgContent) && message != null && message.getMsgType().intValue() != 10000) {
            // The source has the form "userName:displayName"
            String[] split = msgContent.split(":", 2);
            if (split != null && 2 == split.length) {
                if (split[0] != null && split[0].equals(getController(this).getCommandQueue().getUserName())) {
                    message.mMessageBean.isComeMsg = false;
                }
                message.setGroupMemberName(split[0]);
                message.setGroupMemberDisplayName(split[1]);
                String displayName = ContactHelper.getDisplayName(message.getGroupMemberName(), message.getGroupMemberDisplayName());
                if (!TextUtils.isEmpty(displayName)) {
                    message.setGroupMemberDisplayName(displayName);
                }
            }
        }
    }

    /**
     * All three values must be non-empty; insertOrReplace with a null id inserts a new row each
     * time.
     */
    public void saveTranslation(String content, String rawText, String targetLang) {
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(targetLang) && !TextUtils.isEmpty(rawText)) {
            AbstractDao translationDao = getController(this).getAccountManager().getDatabase().getTranslationCacheDao();
            TranslationCache cache = new TranslationCache(null, content, rawText, targetLang);
            cache.setContent(content);
            cache.setLanguage(targetLang);
            cache.setTranslation(rawText);
            translationDao.insertOrReplace(cache);
        }
    }

    /**
     * Only isNotify messages are sorted. One older than 60 seconds, from a non-offline name and
     * with altFlag set, goes to both overdue lists only when the store is restricted, and is
     * otherwise dropped; every other notify message goes to processedRef. E.g. a message 90 s old
     * with altFlag off goes to processedRef.
     */
    public final void sortNotifyMsg(ArrayList<ChatMsg> alertBucket, ArrayList<ChatMsg> processedRef, ArrayList<ChatMsg> outgoingQueue, ChatMsg msgObj, boolean altFlag) {
        if (msgObj.mMessageBean.isNotify) {
            long currentTimestamp = TimeUtils.currentSeconds();
            Long timestampObj = msgObj.getTimeStamp();
            // Messages older than 60 seconds
            boolean overdue = currentTimestamp - timestampObj > 60 ? true : false;

            String friendUid = msgObj.getChatFriend();
            if (!ContactHelper.isOfflineName(friendUid) && overdue && altFlag) {
                if (MessageHelper.getInstance().getGameInfoStore().isRestricted()) {
                    alertBucket.add(msgObj);
                    outgoingQueue.add(msgObj);
                }
            } else {
                processedRef.add(msgObj);
            }
        }
    }
}
