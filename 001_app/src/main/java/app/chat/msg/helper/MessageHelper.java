/*
 * Converts each incoming server message (AddMsg) into a local ChatMsg, or drops it by returning
 * null. dispatchMsg is the entry point. It first lets fillByMsgType map plain content types to
 * local types and parse their payload through MsgXmlCodec. It then switches on the incoming type
 * to return that result, hand the message to SystemMsgParser, run one of the fill or handle
 * methods here, or act on the message elsewhere and return null. Several paths read or write
 * stored messages through the ChatDBHelper from CoreProvider, and per-user flags in MingleConfig
 * keyed by the login user's name.
 */
package app.chat.msg.helper;

import app.analytics2.IGGAgent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.LocInfo;
import com.syvitia.im.core.module.chat.model.MsgReceipt;

import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.im.core.module.chat.systemmsg.UnionMessageHelper;
import chat.db.ChatDBHelper;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.MsgXmlCodec;
import app.chat.msgxml.XmlUtil;
import app.language.LanguageDetector;
import app.chat.room.ChatRoomUtils;
import app.contact.helper.ContactHelper;
import app.chat.send.store.GameInfoStore;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;

/**
 * Holds no state of its own beyond the shared instance. Every store, module and preference is
 * fetched on each call, so methods behave the same on any instance; dispatchMsg reaches
 * checkDupMsg through getInstance() rather than this.
 */
public class MessageHelper {
    public static MessageHelper mInstance;

    public MessageHelper() {
    }

    /**
     * Lazily creates one shared instance. The lock keeps two threads from each building their own
     * instance.
     */
    public static synchronized MessageHelper getInstance() {
        if(mInstance == null) {
            mInstance = new MessageHelper();
        }

        return mInstance;
    }

    /**
     * Handles incoming type 119. If a stored message with the same client id exists and its status
     * is not 12, that stored copy is updated, listeners are told, and null is returned. Otherwise
     * the new message is returned only when it is outgoing or a history message. Example: a stored
     * copy with status 4 keeps status 4 but takes the new timestamp and length; a stored copy with
     * status 7 becomes 12.
     */
    public final ChatMsg handleReplyStatusMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.setMsgType(23);

        // Runs before the checks below, which read the message's bean and client id after the
        // parse.
        MsgXmlCodec.parseMsgEntry(chatMsg, chatMsg.getContent());
        if(chatMsg.mMessageBean.isHistoryMsg) {
            chatMsg.setOfflineBefore(true);
        }

        // The conversation is taken from the incoming message's recipient name, not from
        // getChatFriend.
        ChatMsg oldMsg = CoreProvider.getInstance().getChatMsgDao().getMsgByClientId(
                addMsg.tToUserName.pcBuff, chatMsg.getClientMsgID());
        // A stored copy already at status 12 is treated like no stored copy and falls through to
        // the else branch.
        if (oldMsg != null && oldMsg.getStatus() != 12) {

            // Statuses 4 and 5 are kept. handleReceiptMsg writes 5, so a message marked by a
            // receipt is not moved back to 12.
            if (oldMsg.getStatus() != 5 && oldMsg.getStatus() != 4) {
                oldMsg.setStatus(12);
            }

            oldMsg.setTimeStamp(addMsg.iCreateTime);
            oldMsg.setLength(chatMsg.getLength());
            CoreProvider.getInstance().getChatMsgDao().updateMsg(oldMsg);
            CoreProvider.getInstance().getRecentMsgModule().refresh();

            CoreProvider.getInstance().getRecentMsgModule().onMsgStatusChanged(
                    oldMsg.getChatFriend(), oldMsg.getClientMsgID(), oldMsg.getStatus());
        } else {
            if(ChatMsgUtil.isOutgoing(chatMsg) || chatMsg.mMessageBean.isHistoryMsg) {
                return chatMsg;
            }
        }

        // Null both after updating a stored copy and for an incoming, non-history reply with no
        // stored copy.
        return null;
    }

    /**
     * Sets type 9 and records the message as the latest for its room; dispatchMsg then breaks and
     * returns the same message.
     */
    public final void saveSysNoticeMsg(ChatMsg chatMsg) {
        chatMsg.setMsgType(9);
        // Kept as the room's latest message for the pending notice, as the core's type 109 does.
        if (ChatRoomUtils.isChatRoom(chatMsg.getChatFriend())) {
            com.syvitia.im.core.CoreModuleHolder.getInstance().getUnionManager().callbackWrapper.setLastMessage(chatMsg);
        } else {
            com.syvitia.im.core.CoreModuleHolder.getInstance().getGameRoomModule().messageNotifier.setLastMessage(chatMsg);
        }
    }

    /**
     * The type is copied from invitetype, so it can only be read after parseTextMsg has filled the
     * bean. For type 106, dispatchMsg returns null after this.
     */
    public final void handleInviteMsgType(ChatMsg chatMsg) {
        MsgXmlCodec.parseTextMsg(chatMsg, chatMsg.getContent());
        chatMsg.setMsgType(chatMsg.mMessageBean.invitetype);
        CoreProvider.getInstance().getVoipModule().addCancelMsg(chatMsg);
    }

    /**
     * Returns the ChatMsg to pass on, or null when the message is dropped or fully handled here.
     * chatMsg is changed in place on every path, including the ones that return null.
     */
    public ChatMsg dispatchMsg(ArrayList<ChatMsg> chatMsgList, AddMsg addMsg, ChatMsg chatMsg) {
        int msg_type = addMsg.iMsgType;
        boolean unread = true;
        // Show status 1 for every incoming message; createMsg uses 2 for messages built locally.
        chatMsg.setShowStatus(unread ? 1 : 2);

        // Runs for every type before the switch, so its parsing and its removeOldRoomMsg deletions
        // happen even if the switch later discards the message. Its result is only returned by the
        // default branch. Type 10000 is the only type both handle: fillByMsgType sets type 10000
        // and isNotify false, then case 10000 may add the contact name.
        ChatMsg localMsg = fillByMsgType(addMsg.iMsgType, addMsg.tContent.pcBuff, chatMsg);

        // Each case either returns at once or breaks to the final return of chatMsg itself.
        switch (msg_type) {
            // 102 has no fill case, so the message is returned with its type unchanged.
            case 102:
                break;
            case 103:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 105:
                // As for 106, the type comes from invitetype after parsing. The VoIP module's
                // timeout check receives the message, and nothing is returned.
                MsgXmlCodec.parseLinkMsg(chatMsg, chatMsg.getContent());
                chatMsg.setMsgType(chatMsg.mMessageBean.invitetype);
                CoreProvider.getInstance().getVoipModule().checkTimeOut(chatMsg);
                return null;
            case 106:
                handleInviteMsgType(chatMsg);
                return null;
            case 129:
                // Several system types get a local type before SystemMsgParser sees them: 129 to
                // 1, 123 to 26, 125 to 27, 147 to 41, 41002, 60002 and 60003 to 10000, 41003 to 1,
                // and 41005 to 77. The rest reach it with the type unchanged here.
                chatMsg.setMsgType(1);
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 130:
                chatMsg.setMsgType(10000);
                // Group state 3 is set for the room parsed from the chat friend, and the message
                // is still returned with type 10000.
                com.syvitia.im.core.CoreModuleHolder.getInstance().getGroupModule().setGroupState(
                        ChatRoomUtils.parseRoomId(chatMsg.getChatFriend()), 3);
                break;
            case 151:
            // Dropped with no parsing or side effects.
            case 152:
                return null;
            case 20009:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 20010:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 4:
                // No payload is parsed; only the type changes.
                chatMsg.setMsgType(38);
                return chatMsg;
            case 68:
                fillJumpMsg(addMsg, chatMsg);
                return chatMsg;
            case 73:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 84:
                fillJumpReportMsg(addMsg, chatMsg);
                return chatMsg;
            case 90:
                // The receipt updates stored messages; the receipt itself is never returned.
                handleReceiptMsg(addMsg);
                return null;
            case 109:
                saveSysNoticeMsg(chatMsg);
                break;
            case 110:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 111:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 112:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 113:
                // 113 and 114 record their own incoming type in ext before the indexed parse; 115
                // does not.
                chatMsg.setExt(String.valueOf(113));
                fillIndexedMsgType1(addMsg, chatMsg);
                return chatMsg;
            case 114:
                chatMsg.setExt(String.valueOf(114));
                fillIndexedMsgType3(addMsg, chatMsg);
                return chatMsg;
            case 115:
                fillIndexedMsgType16(addMsg, chatMsg);
                return chatMsg;
            case 116:
                handleSelfNotifyMsg(chatMsg);
                return chatMsg;
            case 119:
                return handleReplyStatusMsg(addMsg, chatMsg);
            case 123:
                chatMsg.setMsgType(26);
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 124:
                // Kept silent by setting isNotify false, then returned through the final return.
                chatMsg.mMessageBean.isNotify = false;
                chatMsg.setMsgType(30);
                break;
            case 125:
                chatMsg.setMsgType(27);
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 126:
                // Language is detected from the content already on chatMsg, not from the payload;
                // 127 parses the payload instead.
                chatMsg.setResereStr1(LanguageDetector
                        .detectLanguage(chatMsg.getContent()));
                chatMsg.setMsgType(28);
                chatMsg.mMessageBean.isNotify = false;
                UnionMessageHelper.processSilentMsg(chatMsg);
                break;
            case 127:
                chatMsg.setStatus(1);
                MsgXmlCodec.parseVoiceMsg(addMsg.tContent.pcBuff, chatMsg);
                chatMsg.setMsgType(29);
                chatMsg.mMessageBean.isNotify = false;
                UnionMessageHelper.processSilentMsg(chatMsg);
                break;
            case 132:
                chatMsg.setMsgType(31);
                // fillAskMsg's return value is discarded, so chatMsg itself is returned even if
                // SystemMsgParser returns another object or null.
                fillAskMsg(addMsg, chatMsg);
                return chatMsg;
            case 135:
                // 135 and 136 differ only in notifyType. PubMsgManager receives the message, and
                // dispatchMsg returns null.
                chatMsg.mMessageBean.isNotify = true;
                chatMsg.mMessageBean.notifyType = 100;
                CoreProvider.getInstance().getPubMsgManager().dispatchNotify(chatMsg);
                return null;
            case 136:
                chatMsg.mMessageBean.isNotify = true;
                chatMsg.mMessageBean.notifyType = 101;
                CoreProvider.getInstance().getPubMsgManager().dispatchNotify(chatMsg);
                return null;
            case 137:
            case 138:
                return handleServiceTokenMsg(chatMsg);
            case 142:
                chatMsg.setMsgType(35);
                break;
            case 143:
                // Same local type as 142, told apart by length 3.
                chatMsg.setLength(3);
                chatMsg.setMsgType(35);
                break;
            case 144:
                chatMsg.setMsgType(37);
                break;
            case 147:
                chatMsg.setMsgType(41);
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 10000:
                // By now fillByMsgType has set type 10000 and isNotify false; this call may
                // replace the content with a contact name.
                fillAutoFriendContent(addMsg, chatMsg);
                break;
            case 10005:
                // Whatever parseSplitTextMsg returns is passed on unchanged.
                return fillChunkedMsg(addMsg, chatMsg);
            case 20000:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 20001:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 20002:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 20003:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 20004:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 20005:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 20006:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 20007:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 20016:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 20017:
            case 20018:
            case 20019:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 20020:
                // Unlike the other system types, the parser's result is discarded and chatMsg is
                // returned after the break.
                SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
                break;
            case 20021:
                // For 20021 and 20022 the VoIP module sees the message before SystemMsgParser
                // does.
                CoreProvider.getInstance().getVoipModule().checkWarChannel(chatMsg);
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 20022:
                CoreProvider.getInstance().getVoipModule().syncRoomState(chatMsg);
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 20023:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 20024:
                fillReceiptMsg(addMsg, chatMsg);
                return chatMsg;
            case 20025: {
                // true means the message was either inserted straight into the database or already
                // handled, so it is dropped. false lets chatMsg through, marked not to be inserted
                // or notified.
                if (getInstance().checkDupMsg(chatMsgList, addMsg.tContent.pcBuff, addMsg.iMsgType, chatMsg)) {
                    return null;
                }
                break;
            }
            case 30000:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 30001:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 30002:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 30003:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 30004:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 30005:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 30006:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 30007:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 30008:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 30009:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 30010:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 30012:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 30013:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 40002:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 40003:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 41002:
                chatMsg.setMsgType(10000);
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 41003:
                chatMsg.setMsgType(1);
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 41005:
                chatMsg.setMsgType(77);
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 41006:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 51000:
            case 52005:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 51001:
            case 52006:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 52000:
            case 52001:
            case 52003:
            case 52004:
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 60002:
                chatMsg.setMsgType(10000);
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 60003:
                chatMsg.setMsgType(10000);
                return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
            case 71003:
                return handleGpScoreMsg(addMsg, chatMsg);

            default:
                // types filled by fillByMsgType, null for unsupported ones
                return localMsg;
        }

        // Reached by the cases that break: 102, 109, 124, 126, 127, 130, 142, 143, 144, 10000,
        // 20020, and 20025 when it is not a duplicate.
        return chatMsg;
    }

    // Deletes the stored copy of a big-room message of type 70015 and marks the new one
    public final void removeOldRoomMsg(ChatMsg chatMsg) {
        if (ChatRoomUtils.isBigRoom(chatMsg.getChatFriend())) {
            ChatMsg oldMsg = CoreProvider.getInstance().getChatMsgDao()
                    .getMsgByClientId(chatMsg.getChatFriend(), chatMsg.getClientMsgID());
            // Only a stored copy of type 70015 is deleted; with any other stored type both copies
            // remain and the flag stays unset. The value 1 in ResereInt2 is the same value
            // checkDupMsg reads as already handled.
            if(oldMsg != null && oldMsg.getMsgType() == 70015) {
                CoreProvider.getInstance().getChatMsgDao()
                        .deleteMsg(oldMsg, false,false);
                chatMsg.setResereInt2(1);
            }
        }
    }

    /**
     * For incoming type 71003. Returns null if the user's global flag is set, or if the scene is
     * 1, 2, 3, 4 or 7 and its per-user flag is set. Otherwise it sets that scene's flag, logs the
     * event and returns the message. Example: for user u in scene 2, key is_gp_score2u is false,
     * so it is set and the message returned; the next message in scene 2 is dropped. Scenes
     * outside that list are limited only by the global flag.
     */
    public final ChatMsg handleGpScoreMsg(AddMsg addMsg, ChatMsg chatMsg) {
        MsgXmlCodec.parseSnsMsg(chatMsg, addMsg.tContent.pcBuff);
        // Length holds the incoming type, 71003, and the local type becomes 1.
        chatMsg.setLength(addMsg.iMsgType);
        chatMsg.setMsgType(1);

        PrefsConfig preference = MingleConfig.getInstance();

        // Flags are keyed per login user, so each account passes once per listed scene.
        String curFriend = CoreProvider.getInstance().getLoginUser().getUserName();
        if (preference.getBoolean(
                "is_gp_score" + curFriend, false)) {
            return null;
        }

        String scene = chatMsg.mMessageBean.scene;
        if ("1".equals(scene)
                || "2".equals(scene)
                || "3".equals(scene)
                || "4".equals(scene)
                || "7".equals(scene)) {
            boolean first = preference.getBoolean(
                    "is_gp_score" + scene + curFriend,
                    false);
            if (first) {
                return null;
            }

            preference.putBoolean2(
                    "is_gp_score" + scene + curFriend,
                    true);
            // Written and committed before returning, so a second message in the same scene is
            // dropped.
            preference.commitChanges();
        }

        IGGAgent.getInstance().onEvent("40019001");

        return chatMsg;
    }


    /**
     * Used for 137 and 138. A non-empty stored token that differs from the message's token drops
     * the message, while an empty stored token lets any message through. Messages that pass update
     * the service status and become silent type 10000 with ResereInt1 set to 1 and text 9000 as
     * content.
     */
    public final ChatMsg handleServiceTokenMsg(ChatMsg chatMsg) {
        String serviceToken = MingleConfig.getInstance().getString(
                "key_chat_service_token" + CoreProvider.getInstance().getLoginUser().getUserName(), "");
        if (!TextUtils.isEmpty(serviceToken)
                && !serviceToken.equals(chatMsg.mMessageBean.serviceToken)) {
            return null;
        } else {
            CoreProvider.getInstance().getTaskScheduler().updateServiceStatus(chatMsg.getTimeStamp(), chatMsg.getChatFriend(),
                    (int) CoreProvider.getInstance().getTaskScheduler().getChatServiceType(chatMsg.getChatFriend()));

            chatMsg.setResereInt1(1);
            chatMsg.mMessageBean.isNotify = false;
            chatMsg.setMsgType(10000);
            // The parsed content is replaced by text from the game info store.
            chatMsg.setContent(getGameInfoStore()
                    .getText(9000));

            return chatMsg;
        }
    }


    /**
     * The type is set after parsing here but before parsing in fillJumpMsg, so only here does 84
     * override any type the parse writes.
     */
    public final ChatMsg fillJumpReportMsg(AddMsg addMsg, ChatMsg chatMsg) {
        MsgXmlCodec.parseJumpMsgReport(chatMsg, addMsg.tContent.pcBuff);
        chatMsg.setMsgType(84);
        return chatMsg;
    }

    public final ChatMsg fillJumpMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.setMsgType(68);
        MsgXmlCodec.parseJumpMsg(chatMsg, addMsg.tContent.pcBuff);
        return chatMsg;
    }


    /**
     * A payload that yields no receipt is ignored. Otherwise stored messages from the sender in
     * the BeginMsgId to EndMsgId range get status 5, which handleReplyStatusMsg later leaves as it
     * is.
     */
    public final void handleReceiptMsg(AddMsg addMsg) {
        MsgReceipt receipt = MsgXmlCodec.parseMsgReceipt(addMsg.tContent.pcBuff);
        if (receipt == null) {
            return;
        }

        CoreProvider.getInstance().getChatMsgDao().updateStatusByRange(
                receipt.BeginMsgId, receipt.EndMsgId, receipt.fromUserName, 5);

        // Called after the range update, so listeners read the new statuses.
        CoreProvider.getInstance().getTaskScheduler().notifyMsgUpdate();
    }

    /**
     * Source of the numbered texts used here, such as 9000 and 14.
     */
    public GameInfoStore getGameInfoStore() {
        return CoreProvider.getInstance().getTaskScheduler().getTextProvider();
    }

    /**
     * Reads a JSON payload with Gson. The map URL goes to url, the location name to content and
     * the raw JSON to filePath, with a fixed 348 by 240 size. An empty payload gives a null result
     * and a malformed one throws; both cases end in the catch, are only logged, and leave the
     * message without these fields.
     */
    public final void parseLocationMsg(String message, ChatMsg chatMsg) {
        try {
            Gson gson = new Gson();
            LocInfo locInfo = gson.fromJson(message,
                    LocInfo.class);

            chatMsg.setUrl(locInfo.map_url);
            chatMsg.setContent(locInfo.map_location_name);
            chatMsg.setFilePath(message);

            chatMsg.setWidth(348);
            chatMsg.setHeight(240);

        } catch (Exception e) {
            LogUtils.errorLink("MessageHelper dealLocationMsg " + e.getMessage());
        }
    }

    /**
     * Bare message: type 0, empty content and path, not forwarded, quality 0.
     */
    public ChatMsg createBasicMsg(String msgId, long timeStamp, String chatFriend) {
        return createMsg(msgId, timeStamp, 0, chatFriend, "", "", false, 0);
    }

    public ChatMsg createMsg(String msgId, long timeStamp, int msgType, String chatFriend, String content, String filePath, boolean isforward) {
        return createMsg(msgId, timeStamp, msgType,
                chatFriend, content, filePath, isforward, 0);
    }

    /**
     * Every built message starts with show status 2 and status 11, and isforward is stored through
     * setSecret.
     */
    public ChatMsg createMsg(String msgId, long timeStamp, int msgType, String chatFriend, String content, String filePath, boolean isforward, int imgQuality) {

        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setClientMsgID(msgId);
        chatMsg.setChatFriend(chatFriend);
        chatMsg.setTimeStamp(timeStamp);
        chatMsg.setMsgType(msgType);
        chatMsg.setContent(content);
        chatMsg.setFilePath(filePath);
        chatMsg.setShowStatus(2);
        chatMsg.setStatus(11);
        chatMsg.setSecret(isforward);
        chatMsg.setQuality(imgQuality);

        return chatMsg;
    }

    public final ChatMsg fillChunkedMsg(AddMsg addMsg, ChatMsg chatMsg) {
        return MsgXmlCodec.parseSplitTextMsg(chatMsg, addMsg.tContent.pcBuff);
    }

    /**
     * Type 10000 is set before the XML walk, and chatMsg is returned whatever ReceiptCallback does
     * with it.
     */
    public final ChatMsg fillReceiptMsg(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.setMsgType(10000);

        XmlUtil.parseXml(addMsg.tContent.pcBuff, new ReceiptCallback(this, chatMsg, addMsg));

        return chatMsg;
    }

    public final ChatMsg fillAskMsg(AddMsg addMsg, ChatMsg chatMsg) {
        return SystemMsgParser.getInstance().handleSystemMsg(addMsg, chatMsg);
    }

    /**
     * The three indexed fills differ only in the local type (1, 3 or 16). It is set before
     * parseIndexedMsg, which also receives the incoming type.
     */
    public final ChatMsg fillIndexedMsgType1(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.setMsgType(1);
        MsgXmlCodec.parseIndexedMsg(chatMsg, addMsg.iMsgType, addMsg.tContent.pcBuff);
        return chatMsg;
    }

    public final ChatMsg fillIndexedMsgType3(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.setMsgType(3);
        MsgXmlCodec.parseIndexedMsg(chatMsg, addMsg.iMsgType, addMsg.tContent.pcBuff);
        return chatMsg;
    }

    public final ChatMsg fillIndexedMsgType16(AddMsg addMsg, ChatMsg chatMsg) {
        chatMsg.setMsgType(16);
        MsgXmlCodec.parseIndexedMsg(chatMsg, addMsg.iMsgType, addMsg.tContent.pcBuff);
        return chatMsg;
    }

    /**
     * Handles type 116. Without an account the message is returned untouched, type included. With
     * an account it becomes type 21, and if the group member name matches the user's own name it
     * also becomes a silent history message.
     */
    public final ChatMsg handleSelfNotifyMsg(ChatMsg chatMsg) {
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();

        if(accountInfo == null) {
            return chatMsg;
        }

        if(accountInfo.getUserName().equals(chatMsg.getGroupMemberName())) {
            chatMsg.mMessageBean.isNotify = false;
            chatMsg.mMessageBean.isHistoryMsg = true;
        }

        chatMsg.setMsgType(21);

        return chatMsg;
    }

    /**
     * Only a source containing autofriend: is used; it is split on colons and part 1 is the phone
     * contact key. Example: for autofriend:alice the lookup is for alice. A found name becomes the
     * content as the name, a space and text 14, and length becomes the payload length. If no
     * contact name is found, the message is unchanged.
     */
    public void fillAutoFriendContent(AddMsg addMsg, ChatMsg chatMsg) {
        if (!TextUtils.isEmpty(addMsg.pcMsgSource)
                && addMsg.pcMsgSource.contains("autofriend:")) {
            String[] sourceParts = addMsg.pcMsgSource.split(":");
            String sysMsg = ContactHelper.lookupPhoneContactName(sourceParts[1], false);
            if (!TextUtils.isEmpty(sysMsg)) {
                sysMsg += " " + MessageHelper.getInstance().getGameInfoStore().getText(14);
                chatMsg.setContent(sysMsg);
                chatMsg.setLength(addMsg.tContent.pcBuff.length());
            }
        }
    }

    /**
     * Maps plain content types to local types and parses their payload. Returns chatMsg for the
     * fifteen listed types, and null, with chatMsg untouched, for any other type.
     */
    public ChatMsg fillByMsgType(int msgType, String pcBuff, ChatMsg chatMsg) {
        switch (msgType) {
            case 1:
                // Language comes from the content already on the message, since no payload is
                // parsed for type 1.
                String language = LanguageDetector.detectLanguage(chatMsg.getContent());
                LogUtils.debugLink("language " + language);
                chatMsg.setResereStr1(language);
                chatMsg.setMsgType(1);
                break;
            case 2:
                MsgXmlCodec.parseVoiceMsg(pcBuff, chatMsg);
                // After parsing, the content is overwritten with the raw payload and the type
                // becomes 40.
                chatMsg.setContent(pcBuff);
                chatMsg.setMsgType(40);
                chatMsg.setStatus(1);
                removeOldRoomMsg(chatMsg);
                break;
            case 3:
                MsgXmlCodec.parseVoiceMsg(pcBuff, chatMsg);
                chatMsg.setMsgType(3);

                // Type 3 becomes 40 when the parse left a translation.
                if (!TextUtils.isEmpty(chatMsg.getMTranslation())) {
                    chatMsg.setMsgType(40);
                }

                chatMsg.setStatus(1);
                // Runs after parsing, so the lookup uses the client id the message holds at that
                // point.
                removeOldRoomMsg(chatMsg);
                break;
            case 34:
                chatMsg.setMsgType(2);
                chatMsg.setStatus(1);
                MsgXmlCodec.parseVoiceMsg(pcBuff, chatMsg);
                break;
            case 43:
                chatMsg.setMsgType(5);
                chatMsg.setStatus(1);
                MsgXmlCodec.parseVoiceMsg(pcBuff, chatMsg);

                removeOldRoomMsg(chatMsg);
                break;
            case 47:
                MsgXmlCodec.parseSimpleContent(pcBuff, chatMsg);
                chatMsg.setMsgType(6);
                break;
            case 48:
                chatMsg.setMsgType(48);
                parseLocationMsg(pcBuff, chatMsg);
                break;
            case 80:
                chatMsg.setMsgType(80);
                MsgXmlCodec.parseFileMsg(chatMsg, pcBuff);
                break;
            case 85:
                chatMsg.setMsgType(85);
                MsgXmlCodec.parseEmojiMsg(chatMsg, pcBuff);
                break;
            case 86:
                chatMsg.setMsgType(86);
                // Length stores the payload's character count.
                chatMsg.setLength(pcBuff.length());
                MsgXmlCodec.parseMsgContent(pcBuff, chatMsg);
                break;
            case 118:
                chatMsg.setMsgType(1);
                MsgXmlCodec.parseGameMsg(chatMsg, pcBuff);
                break;
            case 146:
                chatMsg.setMsgType(39);
                break;
            case 10000:
                chatMsg.setMsgType(10000);
                chatMsg.mMessageBean.isNotify = false;
                break;
            case 70013:
                chatMsg.setMsgType(94);
                MsgXmlCodec.parseVideoMsg(chatMsg, pcBuff);
                break;
            case 70014:
                chatMsg.setMsgType(95);
                MsgXmlCodec.parseVideoMsg(chatMsg, pcBuff);
                break;
            default:
                return null;
        }

        return chatMsg;
    }

    /**
     * Parses the payload into arr and uses arr[0] as the client id to look for in this
     * conversation. Returns true to drop the message, and false to pass it on marked not to be
     * inserted or notified.
     */
    public boolean checkDupMsg(ArrayList<ChatMsg> chatMessages, String pcBuff, int msgType, ChatMsg chatMsg) {
        final String[] arr = new String[2];
        XmlUtil.parseXml(pcBuff, new DupCheckCallback(this, arr));

        ChatDBHelper mChatMsgDao = CoreProvider.getInstance().getChatMsgDao();
        ChatMsg dbChatMsg = mChatMsgDao
                .getMsgByClientId(chatMsg.getChatFriend(), arr[0]);

        boolean isUpdate = true;
        // The in-memory batch is searched only when the database has no copy. With no break, the
        // last matching item wins, and a match found there is not written back.
        if (dbChatMsg == null && chatMessages != null) {
            for (ChatMsg item : chatMessages) {
                if (item.getClientMsgID().equals(arr[0])) {
                    dbChatMsg = item;
                    isUpdate = false;
                }
            }
        }

        // First sight of this id: the message is stored under arr[0] with the incoming type and
        // dropped from the return. Example: id A arrives three times. The first is inserted
        // (true); the second finds the stored copy, sets its ResereInt2 to 1 and passes on
        // (false); the third returns true.
        if (dbChatMsg == null) {
            chatMsg.setClientMsgID(arr[0]);
            chatMsg.setMsgType(msgType);
            mChatMsgDao.insertMsgWithNotify(chatMsg, true, false);
            return true;
        } else {
            if (dbChatMsg.getResereInt2() == 1) {
                return true;
            }

            dbChatMsg.setResereInt2(1);

            if (isUpdate) {
                mChatMsgDao.updateMsg(dbChatMsg);
            }

            // The message passed on carries arr[0] as content and the incoming type as length.
            chatMsg.mMessageBean.isInsertDB = false;
            chatMsg.mMessageBean.isNotify = false;

            chatMsg.setContent(arr[0]);
            chatMsg.setLength(msgType);

            return false;
        }
    }
}
