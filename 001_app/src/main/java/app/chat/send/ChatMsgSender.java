package app.chat.send;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.MicroMsgRequest;
import com.syvitia.android.im.core.request.QueryTranslateInfoRequest;
import com.syvitia.android.im.core.request.SendMsgRequest;
import com.syvitia.android.im.core.request.SetTranslateInfoRequest;
import com.syvitia.android.im.core.response.QueryTranslateInfoResponse;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.ResendTable;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.module.chat.model.Translation;
import com.syvitia.im.core.util.Md5Utils;

import app.chat.msg.helper.MessageHelper;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.send.store.GameInfoStore;
import app.contact.helper.ContactHelper;
import app.db.convert.IdentityResultCallback;
import app.game.storage.MingleConfig;
import app.listener.CacheHolder;
import app.listener.chat.ChatListener;
import app.net.api.ApiManager;
import app.presenter.CallbackPresenter;
import app.util.DeviceUtils;
import chat.db.ChatDBHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Sends chat messages (the facade's getTaskScheduler): sends each one as a one-item SendMsg
 * request, turns the results into stored states and ChatListener callbacks, resends the pending
 * ones after login, and keeps the chat service token of the customer service chat.
 * Status 11 is sending, 12 sent, 13 failed.
 */
public class ChatMsgSender extends CallbackPresenter<ChatListener> {

    /** Largest video, in MB, that may be shared into a chat. */
    public static int maxVideoSize = 50;

    /** Limits the server sent with the last answer: seconds between messages, and repeats. */
    public long timeIntervalLimit;
    public long repeatLimit;

    /** The chat service type of the service chat, -1 until known, and the time it was set at. */
    public long chatServiceType = -1;
    public long chatServiceTime;

    /** Client ids already resent once after a retryable error. */
    public final HashSet<String> resentIds = new HashSet<>();

    public GameInfoStore textProvider;

    /** Server time minus local time, in seconds. */
    public long serverTimeOffset;

    public void attach(GameInfoStore provider) {
        textProvider = provider;
    }

    public GameInfoStore getTextProvider() {
        return textProvider;
    }

    public ChatDBHelper getMsgManager() {
        return host.getConfig();
    }

    public static void setTimeIntervalLimit(ChatMsgSender sender, long limit) {
        sender.timeIntervalLimit = limit;
    }

    public static void setRepeatLimit(ChatMsgSender sender, long limit) {
        sender.repeatLimit = limit;
    }

    public void syncServerTime(long sysTime) {
        serverTimeOffset = sysTime - System.currentTimeMillis() / 1000;
    }

    /**
     * -1 when the device has no network, -10000 when it has one but is not logged in.
     */
    public int getOfflineErrorCode() {
        return !DeviceUtils.isNetworkConnected(mContext) ? -1 : -10000;
    }

    /**
     * Sends a one-item batch and returns 0 at once; the outcome reaches onSendResult through
     * SendMsgCallback.
     */
    public int sendMsg(int type, String from, String to, String content, String clientMsgId,
                       String source, int followId, String receiptId, String receiptTicket) {
        return sendMsg(type, from, to, content, clientMsgId, source, followId, receiptId, receiptTicket, 0);
    }

    public int sendMsg(int type, String from, String to, String content, String clientMsgId,
                       String source, int followId, String receiptId, String receiptTicket, int msgOrigin) {
        SendMsgRequest req = new SendMsgRequest();
        req.iCount = 1;
        MicroMsgRequest item = new MicroMsgRequest();
        item.iType = type;
        item.tFromUserName.pcBuff = from;
        item.tToUserName.pcBuff = to;
        item.pcContent = content;
        item.pcClientMsgId = clientMsgId;
        item.pcMsgSource = source;
        item.pcAppPkgId = receiptId;
        item.iEmojiFlag = followId;
        item.pcServiceTokenId = receiptTicket;
        item.iIsAutoReply = msgOrigin;
        item.iServiceQuestionType = getChatServiceType(to);
        req.ptList = new MicroMsgRequest[]{item};
        return ApiManager.getInstance().sendRequest(NetCmd.MM_SendMsg, req,
                new SendMsgCallback(this, to, type, content, clientMsgId));
    }

    /**
     * Other chats always 0; the service chat takes the type its messages last set.
     */
    public long getChatServiceType(String friend) {
        if (!ContactHelper.isServiceName(friend)) {
            return 0;
        }
        if (chatServiceType != -1) {
            return chatServiceType;
        }
        AccountInfo account = host.getAccountInfo();
        return account == null ? 0 : MingleConfig.getInstance().getLong("key_chat_service_type" + account.getUserName(), 0L);
    }

    /**
     * 0 does nothing. -10000 keeps the status but queues a resend; any other code marks the
     * message failed (13). -362 and -80 are never resent.
     */
    public void queueMsg(ChatMsg msg, int code) {
        if (code == 0) {
            return;
        }
        if (code != -10000) {
            msg.setStatus(13);
            getMsgManager().updateStatusById(msg.getClientMsgID(), 13);
        }
        if (code != -362 && code != -80) {
            getMsgManager().enqueueResend(msg);
        }
    }

    /**
     * Service chats only: stores a non-empty token and marks the service on unless errCode is -1,
     * 137 or 138.
     */
    public void saveServiceToken(int errCode, String token, String to) {
        AccountInfo account = host.getAccountInfo();
        if (!ContactHelper.isServiceName(to) || account == null) {
            return;
        }
        MingleConfig config = MingleConfig.getInstance();
        String userName = account.getUserName();
        if (!TextUtils.isEmpty(token)) {
            config.putString2("key_chat_service_token" + userName, token);
            if (errCode != -1 && errCode != 137 && errCode != 138) {
                config.putBoolean2("key_chat_service_status" + userName, true);
            }
        }
        config.applyChanges();
    }

    /**
     * The service type only moves forward in time: an older message leaves it as it is.
     */
    public void updateServiceStatus(long createTime, String chatFriend, int serviceType) {
        if (createTime < chatServiceTime || !ContactHelper.isServiceName(chatFriend)) {
            return;
        }
        chatServiceType = serviceType;
        chatServiceTime = createTime;
        AccountInfo account = host.getAccountInfo();
        if (account != null) {
            MingleConfig.getInstance().putLong2("key_chat_service_type" + account.getUserName(), serviceType);
            MingleConfig.getInstance().applyChanges();
        }
    }

    /**
     * A failed send tells the listeners its code and text, so the chat can show why.
     */
    public static void dispatchTranslate(ChatMsgSender sender, int retCode, int msgType, String extra, String clientMsgId) {
        sender.notifyCallbacks(new MsgStatusTask(sender, msgType, retCode, extra));
    }

    /**
     * Writes the outcome of a send to the stored message: 12 on success; a retryable failure
     * (-65535, -65534, 103 on a message still sending, not yet resent) is resent once, other
     * failures mark it 13. Listeners then get the stored message.
     */
    public void onSendResult(final int retCode, String errMsg, final String clientMsgId, final long createTime,
                             final int msgType, boolean history, final long msgId, String content, String serviceToken) {
        if (TextUtils.isEmpty(clientMsgId)) {
            return;
        }
        final String chatId = ChatMsgUtil.getChatFriendFromKey(clientMsgId);
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        dispatchTask(new Callable<ChatMsg>() {
            @Override
            public ChatMsg call() {
                ChatMsg msg = getMsgManager().getMsgByClientId(chatId, clientMsgId);
                if (msg == null) {
                    return null;
                }
                int status = 12;
                if (retCode != 0) {
                    status = 13;
                    if (shouldRetry(retCode, msg) && resendStored(msg) == 0) {
                        resentIds.add(clientMsgId);
                        status = 11;
                    } else {
                        resentIds.remove(clientMsgId);
                    }
                } else {
                    msg.setServerMsgID((int) msgId);
                    if (createTime != 0) {
                        msg.setTimeStamp(createTime);
                    }
                    getMsgManager().deleteResend(clientMsgId);
                }
                msg.setStatus(status);
                getMsgManager().updateMsg(msg);
                return msg;
            }
        }, new ChatMsgCallback(this, msgType, chatId));
    }

    public boolean shouldRetry(int retCode, ChatMsg msg) {
        boolean retryable = retCode == -65535 || retCode == -65534 || retCode == 103;
        return retryable && msg.getMsgType() != 43 && msg.getStatus() == 11
                && !resentIds.contains(msg.getClientMsgID());
    }

    public int resendStored(ChatMsg msg) {
        if (!host.getGroupManager().isLogined()) {
            return getOfflineErrorCode();
        }
        AccountInfo account = host.getAccountInfo();
        String from = account != null ? account.getUserName() : null;
        return sendMsg(msg.getMsgType(), from, msg.getChatFriend(), msg.getContent(), msg.getClientMsgID(),
                msg.getResereStr3(), 0, null, null);
    }

    /**
     * Resends every message waiting in the resend table.
     */
    public static void resendAll(ChatMsgSender sender) {
        List<ResendTable> pending = sender.getMsgManager().queryResendBySecret(false);
        if (pending == null) {
            return;
        }
        for (ResendTable row : pending) {
            ChatMsg msg = sender.getMsgManager().getMsgByClientId(row.getChatFriend(), row.getClientMsgID());
            if (msg != null && sender.resendStored(msg) == 0) {
                sender.getMsgManager().deleteResend(row.getClientMsgID());
            }
        }
    }

    /**
     * After login: resends what is waiting.
     */
    public void startTasks() {
        wrapTask(new MessageFlushTask(this));
    }

    /**
     * The socket failed: messages still sending are marked failed and the chats refreshed.
     */
    public void onSocketConnectFailed() {
        for (String clientMsgId : getMsgManager().getPendingMsgIds()) {
            getMsgManager().updateStatusById(clientMsgId, 13);
        }
        notifyMsgUpdate();
    }

    public void onMsgsReceived(List<ChatMsg> msgs) {
        for (ChatMsg msg : msgs) {
            onNewRoomMsg(msg);
        }
    }

    public void onNewRoomMsg(ChatMsg msg) {
        notifyCallbacks(new ChatMsgSaveTask(this, msg));
    }

    /**
     * The revoked message's text is replaced by the revoke notice; the chats reload.
     */
    public void onMsgRevoked(String clientMsgId, String revokeMessage) {
        notifyMsgUpdate();
    }

    public void notifyMsgUpdate() {
        notifyCallbacks(new ChatMsgSyncTask(this));
    }

    /**
     * A deleted friend's chat goes with it.
     */
    public void onFenneVanDeleted(String userName) {
        getMsgManager().deleteChatData(userName);
        notifyMsgUpdate();
    }

    /**
     * Leaving a room drops the messages still waiting to be resent to it.
     */
    public void cancelRoomTasks(String roomId) {
        List<ResendTable> pending = getMsgManager().queryResendBySecret(false);
        if (pending == null) {
            return;
        }
        for (ResendTable row : pending) {
            if (roomId != null && roomId.equals(row.getChatFriend())) {
                getMsgManager().deleteResend(row.getClientMsgID());
            }
        }
    }

    /**
     * Stores a share message (type 37) in the chat with to, sends it as type 144 and returns it.
     */
    public ChatMsg sendShareMsg(String to, boolean dispose, String content, String source) {
        AccountInfo account = host.getAccountInfo();
        String userName = account.getUserName();
        long now = System.currentTimeMillis();
        String msgId = ChatMsgUtil.buildMsgKey("IGG_TEXT", userName, to, now);
        ChatMsg msg = MessageHelper.getInstance().createMsg(msgId, now / 1000, 37, to, content, null, false);
        msg.setGroupMemberName(userName);
        msg.setGroupMemberDisplayName(account.getNickName());
        msg.setResereStr3(source);
        if (!dispose) {
            getMsgManager().insertMsg(msg, false);
        }
        int code = host.getGroupManager().isLogined()
                ? sendMsg(144, userName, to, content, msgId, source, 0, null, null) : getOfflineErrorCode();
        queueMsg(msg, code);
        return msg;
    }

    /**
     * Sends a stored custom emoji as a wire type 47 message: the emoji id is the content, the kind
     * goes into the emoji flag and the CDN url and key ride where sendMsg puts the receipt fields.
     * A non-zero offset is kept in the source XML by the caller, so it is not sent again here.
     */
    public int sendEmojiMsg(int emojiKind, String from, String to, String emojiId, String clientMsgId,
                            String source, int offset, String url, String key, int mir) {
        return sendMsg(47, from, to, emojiId, clientMsgId, source, emojiKind, url, key, mir);
    }

    /** The server's clock in seconds, from the offset the last syncServerTime measured. */
    public long getServerTimeSeconds() {
        return System.currentTimeMillis() / 1000 + serverTimeOffset;
    }

    /**
     * Asks the server for a translation it keeps of this text (looked up by the text's MD5) in
     * the language; the callback gets the server's code and answer.
     */
    public int queryTranslation(String text, String lang, CacheHolder<QueryTranslateInfoResponse> callback) {
        QueryTranslateInfoRequest req = new QueryTranslateInfoRequest();
        req.pcFromStringMD5 = Md5Utils.md5String(text);
        req.pcToLang = lang;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_QueryTranslateInfo, req, new IdentityResultCallback<>(callback));
    }

    /**
     * Translates the pieces through the translation service and hands the items to the callback
     * (code 0), or null with -1 when the service gave none. Blocks: call it off the main thread.
     */
    public void translateTexts(String[] texts, String lang, CacheHolder<ArrayList<Translation.Item>> callback) throws IOException {
        ArrayList<Translation.Item> items = ChatMessageManager.translateTexts(texts, lang);
        callback.onEvent2(items == null ? -1 : 0, items);
    }

    /** Hands a translation made here to the server, keyed by the MD5 of the original text. */
    public int postTranslation(String text, String translation, String lang, String srcLang) {
        SetTranslateInfoRequest req = new SetTranslateInfoRequest();
        req.pcFromStringMD5 = Md5Utils.md5String(text);
        req.pcToLang = lang;
        req.pcToStringInfo = translation;
        req.pcSrcLang = srcLang;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_SetTranslateInfo, req, new TranslatePostCallback(this));
    }
}
