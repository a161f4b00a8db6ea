/*
 * Sends chat messages of many kinds for the logged-in account and tracks how their delivery ends.
 * Each send method builds a local ChatMsg, usually inserts it into the chat's table, and sends it
 * through sendMessage and sendMessageRequest. If the user is not logged in, the message is marked
 * failed or queued for resend instead. The server's answer comes back through onSendMsgResult or
 * N2A_RelayMsg, which may retry once through resendStoredMsg, then write the stored send state and
 * tell the ChatCallback listeners. resendPendingMsgs drains the resend table through resendMsg,
 * and the class also handles read receipts, recall, translation, push tokens and the customer
 * service chat's token and question type.
 */
package com.syvitia.im.core.module.chat;

import app.analytics2.IGGAgent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.MicroMsgRequest;
import com.syvitia.android.im.core.model.MicroMsgResponse;
import com.syvitia.android.im.core.request.CheckFunctionReq;
import com.syvitia.android.im.core.request.MsgReadReceiptRequest;
import com.syvitia.android.im.core.request.QueryTranslateInfoRequest;
import com.syvitia.android.im.core.request.RecallMsgRequest;
import com.syvitia.android.im.core.request.SendMsgRequest;
import com.syvitia.android.im.core.request.TokenRegReq;
import com.syvitia.android.im.core.response.CheckFunctionResp;
import com.syvitia.android.im.core.response.MsgReadReceiptResponse;
import com.syvitia.android.im.core.response.QueryTranslateInfoResponse;
import com.syvitia.android.im.core.response.RecallMsgResponse;
import com.syvitia.android.im.core.response.SendMsgResponse;
import com.syvitia.android.im.core.response.TokenRegResp;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.msg.RelayMsgResponse;
import app.parse.util.HtmlParser;
import com.syvitia.app.common.image.HttpExecutors;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.api.ResponseUtil;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.FileCache;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.chat.ChatCallback;
import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.ResendTable;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.callback.ChatStrings;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.chat.model.Translation;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.im.core.module.contact.ContactFlags;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.WebProxyManager;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.async.AsyncTaskContinuation;
import com.syvitia.im.core.thread.DataBean;
import com.syvitia.im.core.util.AgeCalculator;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.Md5Utils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import bolts.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ChatMessageManager extends ListenerModule {
    private static final String TAG = "ChatModule";

    /**
     * Cached database helper, null until first use. Read it through getChatMsgManager, which fills
     * it from the core on demand.
     */
    private ChatMsgDbHelper chatMsgManager;


    /**
     * Set by the app's dispatcher for this module (ChatServices$1); the system message texts come
     * from it.
     */
    public ChatStrings chatListener;

    /**
     * Question type of the customer service chat. -1 means none has been picked in memory, so
     * getChatServiceType falls back to the value stored per account; setFeedbackType sets both.
     */
    public long chatServiceType = -1;

    /**
     * Create time of the message that last set chatServiceType; older messages do not change it.
     */
    public long chatServiceTime = 0;

    public long lastSyncTime = 0;

    /**
     * Asks the server whether a function is available and passes the response to callback
     * unchanged. Error -424 for check type 2 also clears the stored automatic translation setting;
     * the same error for type 1 clears nothing.
     */
    public void checkFunction(final int checkType, final ResultCallback<CheckFunctionResp> callback) {
        CheckFunctionReq req = new CheckFunctionReq();
        req.iCheckType = checkType;
        req.pcLang = MingleConfig.getLanguageOrDefault();
        ApiManager.getInstance().sendRequest(NetCmd.MM_CheckFunction, req, new TransferCallback(callback) {
            @Override
            protected Object transfer(int error, String errMsg, int cmdId, Object data) {
                CheckFunctionResp resp = (CheckFunctionResp) data;
                if (-424 == error && checkType == 2) {
                    ChatSettings.clearSettingValue("msg_auto_translate2");
                }
                return resp;
            }
        });
    }

    /**
     * Client message ids that onSendMsgResult has already resent after a failure. shouldRetryMsg
     * refuses any id found here, and an id is removed again when a later failure is not retried.
     */
    private android.support.v4.util.ArrayMap<String, Boolean> clientMsgSentMap = new android.support.v4.util.ArrayMap<String, Boolean>();

    /**
     * Stores and sends a text message with local and wire type 1. dispose skips the insert, but
     * the message is still sent and returned. A non-zero follow_id wraps extStr in source XML,
     * which is kept in the row and also sent as the message source. In a group chat (chatType 2)
     * the own account is kept as group member.
     */
    public ChatMsg sendTextMessage(final String userName, final String to, String content, int chatType,
                                   long chatStyle, String msgId, String source, final int follow_id, String extStr, boolean dispose,
                                   final String receiptId, final String receiptTicket, final int msgOrigin) {
        LogUtils.debugLink("sendText content " + content);
        // buildChatMsg takes client id, timestamp, local type, chat, content, file path and a
        // secret flag in that order; the admin copy in sendSystemMsg passes a message's own
        // getters back in this order.
        final ChatMsg msg = SystemMsgParser.buildChatMsg(msgId, chatStyle, 1, to, content, source, false);
        msg.setUrl(null);
        msg.setLength(content.length());
        if (follow_id != 0) {
            extStr = ChatXmlUtil.buildSourceXml(follow_id, extStr);
        }
        msg.setResereStr3(extStr);

        //群聊
        if (chatType == 2) {
            msg.setGroupMemberName(core.getAccountInfo().getUserName());
        }

        if (!dispose) {
            getChatMsgManager().insertMsg(msg, false, true);
        }
        // When logged in, sendMessageRequest returns 0 once the request is queued, so
        // handleSendFailure does nothing and the outcome arrives later through onSendMsgResult.
        // When logged out, mem is -1 without a network and -10000 with one.
        final int mem = core.getLoginModule().isLogined() ? sendMessageRequest(1, userName, to, content, msgId, extStr, 0,
                                                                    receiptId, receiptTicket, msgOrigin) : getNetworkErrorCode();
        handleSendFailure(msg, mem);
        return msg;
    }

    /**
     * Returns 0 for any chat that is not the customer service account. For that account the
     * in-memory type wins unless it is -1; then the value stored under the account's key is read,
     * which is 0 if nothing is stored or there is no account.
     */
    public long getChatServiceType(String friend) {
        long type = 0;
        if (ContactLookup.isServiceName(friend)) {
            if (chatServiceType != -1) {
                type = chatServiceType;
            } else {
                AccountInfo account = CoreModuleHolder.getInstance().getAccountInfo();
                if (account != null) {
                    MingleConfig config = MingleConfig.getInstance();
                    String key = "key_chat_service_type" + account.getUserName();
                    type = config.getLong(key, 0L);
                }
            }
        }
        return type;
    }

    public int sendMessage(final int type, final String from, final String to, final String content, final String clientMsgId,
                           final String source, final int follow_id, String receiptId, String receiptTicket) {
        return sendMessageRequest(type, from, to, content, clientMsgId, source, follow_id, receiptId, receiptTicket, 0);
    }

    /**
     * Wraps one message in a single-entry SendMsgRequest and queues it. The return is always 0, so
     * callers learn of a failure only through onSendMsgResult. receiptId, follow_id, receiptTicket
     * and msgOrigin are copied as they stand into the package, emoji flag, service token and
     * auto-reply fields.
     */
    public int sendMessageRequest(final int type, final String from, final String to, final String content, final String clientMsgId,
                                  final String source, final int follow_id, String receiptId, String receiptTicket, final int msgOrigin) {
        SendMsgRequest sendMsgReq = new SendMsgRequest();
        sendMsgReq.iCount = 1;
        sendMsgReq.ptList = new MicroMsgRequest[1];
        sendMsgReq.ptList[0] = new MicroMsgRequest();
        sendMsgReq.ptList[0].iType = type;
        sendMsgReq.ptList[0].tFromUserName.pcBuff = from;
        sendMsgReq.ptList[0].tToUserName.pcBuff = to;
        sendMsgReq.ptList[0].pcContent = content;
        sendMsgReq.ptList[0].pcClientMsgId = clientMsgId;
        sendMsgReq.ptList[0].pcMsgSource = source;
        sendMsgReq.ptList[0].pcAppPkgId = receiptId;
        sendMsgReq.ptList[0].iEmojiFlag = follow_id;
        sendMsgReq.ptList[0].pcServiceTokenId = receiptTicket;
        sendMsgReq.ptList[0].iIsAutoReply = msgOrigin;
        // Chats other than the customer service account send 0 here, because getChatServiceType
        // returns 0 for them.
        sendMsgReq.ptList[0].iServiceQuestionType = getChatServiceType(to);

        ApiManager.getInstance().sendRequest(NetCmd.MM_SendMsg, sendMsgReq, new ResponseCallback() {
            @Override
            public void onResponse(int errCode, String errMsg, int cmdId, Object data) {
                SendMsgResponse rsp = (SendMsgResponse) data;
                // On success the server's first entry supplies the client id, create time, type
                // and server id. The service token it returns is saved with errCode -1, which
                // stores the token but never sets the status flag.
                if (errCode == 0) {
                    MicroMsgResponse ptResp = rsp.ptList[0];
                    saveChatServiceToken(-1, ptResp.pcServiceTokenId, to);
                    CoreModuleHolder.getInstance().getChatModule().onSendMsgResult(errCode, ptResp.pcClientMsgId, ptResp.iCreateTime, (int) ptResp.iType, false, ptResp.iMsgId, null);
                } else {
                    // On failure, the entry's own return code replaces the transport code when the
                    // response carries one. The locally known client id and type are reported,
                    // with create time and server id 0.
                    int sendMsgErrCode = errCode;
                    if (rsp != null && rsp.ptList != null && rsp.ptList.length > 0) {
                        MicroMsgResponse resp = rsp.ptList[0];
                        sendMsgErrCode = resp.iRet;
                    }
                    CoreModuleHolder.getInstance().getChatModule().onSendMsgResult(sendMsgErrCode, clientMsgId, 0L, type, false, 0L, null);
                }
            }
        });
        return 0;
    }

    /**
     * Acts only for the customer service chat, with each key suffixed by the current user name. A
     * token that differs from the stored one, or no stored token, records the current app channel
     * as the service game id, even when the new token is empty. A non-empty token is stored, and
     * the status flag is set true unless errCode is -1, 137 or 138. apply runs once at the end for
     * all writes.
     */
    public static void saveChatServiceToken(int errCode, String pcServiceTokenId, String to) {
        if (ContactLookup.isServiceName(to)) {
            MingleConfig config = MingleConfig.getInstance();
            String userName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
            String oldToken = config.getString("key_chat_service_token" + userName, null);
            if (TextUtils.isEmpty(oldToken) || !oldToken.equals(pcServiceTokenId)) {
                String key = "key_chat_service_gameid" + userName;
                config.putString2(key, SystemMsgParser.getChatStrings().getAppChannel());
            }

            if (!TextUtils.isEmpty(pcServiceTokenId)) {
                String key = "key_chat_service_token" + userName;
                config.putString2(key, pcServiceTokenId);
                if (!TextUtils.isEmpty(pcServiceTokenId)) {
                    if (errCode != -1 && errCode != 137 && errCode != 138) {
                        // 客服系统聊天token 有效
                        key = "key_chat_service_status" + userName;
                        config.putBoolean2(key, true);
                    }
                }
            }
            config.apply();
        }
    }

    /**
     * Returns the game id recorded with the last new service token, or the current app channel
     * when none is stored or it is empty.
     */
    public static String getChatServiceGameId() {
        MingleConfig config = MingleConfig.getInstance();
        String userName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
        String key = "key_chat_service_gameid" + userName;
        String gameId = config.getString(key, null);
        if (TextUtils.isEmpty(gameId)) {
            gameId = SystemMsgParser.getChatStrings().getAppChannel();
        }
        return gameId;
    }

    /**
     * Stores and sends a system message, local type 11 and wire type 110. The stored content is
     * msgKind as decimal text and the file path is the source XML, while the wire content is the
     * chat room XML. Admin channels get a second stored row under the same client id. Unlike
     * handleSendFailure, a failure here is never queued for resend.
     */
    public ChatMsg sendSystemMsg(String userName, String friend, String clientMsgId, long chatStyle, long msgKind, String title,
                                 String sourceXml, int follow_id, boolean dispose) {
        // The XML is built when there is a title or when msgKind is neither 0 nor -1. An empty
        // title with msgKind 3 still builds XML; an empty title with msgKind -1 sends an empty
        // string.
        if ((!TextUtils.isEmpty(title) || (msgKind != 0 && msgKind != -1))) {
            title = ChatXmlUtil.buildChatRoomXml(msgKind, title, sourceXml, null, 0, false);
        } else {
            title = "";
        }
        AccountInfo account = CoreModuleHolder.getInstance().getAccountInfo();

        // Tabs become spaces before the XML is stored; a null source stays null.
        if (sourceXml != null) {
            sourceXml = sourceXml.replace("\t", " ");
        }
        final ChatMsg msg = SystemMsgParser.buildChatMsg(clientMsgId, chatStyle, 11, friend, msgKind + "",
                                               sourceXml, false);
        msg.setGroupMemberName(account.getUserName());
        msg.setGroupMemberDisplayName(account.getNickName());

        if (!dispose) {
            getChatMsgManager().insertMsg(msg, false, true);

            if (ChatIdUtil.isAdminChannelId(friend)) {
                ChatMsg adminMessage = SystemMsgParser.buildChatMsg(msg.getClientMsgID(), msg.getTimeStamp(), msg.getMsgType(), friend,
                                                          msg.getContent(), msg.getFilePath(), false);
                adminMessage.setGroupMemberName(account.getUserName());
                adminMessage.setGroupMemberDisplayName(account.getNickName());
                msg.setChatFriend(friend);
                getChatMsgManager().insertMsg(adminMessage, false, true);
            }
        }
        final int mem = core.getLoginModule().isLogined() ? sendMessage(110, userName, friend, title, clientMsgId,
                                                             "", 0, null, null) : getNetworkErrorCode();
        // -10000 (online but not logged in) leaves the status unchanged; only other non-zero codes
        // mark the message 13.
        if (mem != 0 && mem != -10000) {
            msg.setStatus(13);
            if (ChatIdUtil.isAdminChannelId(friend)) {
                getChatMsgManager().updateMsgStatus(friend, clientMsgId, 13);
            }
            getChatMsgManager().updateMsgStatus(friend, clientMsgId, 13);
        }
        return msg;
    }

    /**
     * Stores a video message as local type 21, with md5 as content and iLen as length, and sends
     * the md5 as wire type 116 with an empty source. resendMsg rebuilds type 21 rows through
     * buildActivityMsgXml from the same stored content and length.
     */
    public ChatMsg sendVideoMsg(String fromUserName, String friend, String clientMsgId, String md5, int iLen, long chatStyle,
                                int follow_id, String extStr, boolean dispose) {
        final ChatMsg msg = SystemMsgParser.buildChatMsg(clientMsgId, chatStyle, 21, friend, md5, "", false);
        msg.setLength(iLen);
        AccountInfo account = CoreModuleHolder.getInstance().getAccountInfo();
        msg.setGroupMemberName(account.getUserName());
        msg.setGroupMemberDisplayName(account.getNickName());
        if (follow_id != 0) {
            extStr = ChatXmlUtil.buildSourceXml(follow_id, extStr);
        }

        msg.setResereStr3(extStr);
        if (!dispose) {
            getChatMsgManager().insertMsg(msg, false, true);
        }

        final int mem = core.getLoginModule().isLogined() ? sendMessage(116, fromUserName, friend, md5,
                                                             clientMsgId, "", 0, null, null) : getNetworkErrorCode();
        handleSendFailure(msg, mem);
        return msg;
    }

    /**
     * Stores an empty local type 9 message for a union room, always inserting it, and sends it as
     * empty wire type 116. The display name is the member's union display name, or the account
     * nickname when that is missing or empty. Failures other than -10000 mark the message 13 and
     * are not queued.
     */
    public ChatMsg sendUnionMsg(String fromUserName, String friend, String clientMsgId, long chatStyle, int iControl) {
        final ChatMsg msg = SystemMsgParser.buildChatMsg(clientMsgId, chatStyle, 9, friend, "", null, false);
        msg.setGroupMemberName(core.getAccountInfo().getUserName());
        long roomId = ChatIdUtil.parseRoomId(friend);
        AccountInfo account = CoreModuleHolder.getInstance().getAccountInfo();
        UnionMemberInfo memberInfo = CoreModuleHolder.getInstance()
                .getUnionModule()
                .getUnionMemberInfo(roomId, account.getUserName());
        String nickname = account.getNickName();
        if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getTDisplayName())) {
            nickname = memberInfo.getTDisplayName();
        }
        msg.setGroupMemberDisplayName(nickname);
        getChatMsgManager().insertMsg(msg, false, true);

        final int mem = core.getLoginModule().isLogined() ? sendMessage(116, fromUserName, friend, "", clientMsgId,
                                                             "", 0, null, null) : getNetworkErrorCode();
        if (mem != 0 && mem != -10000) {
            msg.setStatus(13);
            getChatMsgManager().updateMsgStatus(msg.getChatFriend(), clientMsgId, 13);
        }

        return msg;
    }

    /**
     * Stores a group mention as local type 86. The title is the content and the joined members go
     * into the file path, from which setChatAtMembers reads them back. length is the plain title's
     * length, taken before buildAtMemberContent rewrites title for the wire. The stored type is
     * reused as the wire type.
     */
    public ChatMsg sendAtMsg(String friend, String title, List<GroupAtMemberBean> membersName, long chatStyle, String clientMsgId) {
        final ChatMsg msg = SystemMsgParser.buildChatMsg(clientMsgId, chatStyle, 86, friend, title,
                                               ChatMsgHelper.joinAtMembers(membersName), false);
        msg.setGroupMemberName(core.getAccountInfo().getUserName());
        msg.setGroupMemberDisplayName(core.getAccountInfo().getNickName());
        msg.setLength(title.length());
        ChatMsgHelper.setChatAtMembers(msg, msg.getFilePath());
        getChatMsgManager().insertMsg(msg, false, true);
        title = ChatXmlUtil.buildAtMemberContent(title, membersName);
        final int mem = core.getLoginModule().isLogined() ? sendMessage(msg.getMsgType(), core.getAccountInfo().getUserName(), friend, title, clientMsgId,
                                                             null, 0, null, null) : getNetworkErrorCode();
        handleSendFailure(msg, mem);

        return msg;
    }

    /**
     * Stores a local type 38 message whose client id is built from the user, the friend and the
     * current milliseconds, timestamped in seconds, and sends it as wire type 4. resendMsg also
     * sends case 38 as type 4.
     */
    public ChatMsg sendIggTextMsg(String friend, String text, boolean dispose) {
        String userName = core.getCurrentUser().getUserName();
        String msgId = ChatMsgHelper.buildKey("IGG_TEXT", userName, friend, System.currentTimeMillis());
        final ChatMsg msg = SystemMsgParser.buildChatMsg(msgId, System.currentTimeMillis() / 1000, 38,
                                               friend, text, null, false);
        AccountInfo account = CoreModuleHolder.getInstance().getAccountInfo();
        msg.setGroupMemberName(account.getUserName());
        msg.setGroupMemberDisplayName(account.getNickName());
        if (!dispose) {
            getChatMsgManager().insertMsg(msg, false, true);
        }
        final int mem = core.getLoginModule().isLogined() ? sendMessage(4, userName, friend, text, msgId, null, 0, null, null) : getNetworkErrorCode();
        handleSendFailure(msg, mem);

        return msg;
    }

    /**
     * Shares a room card into the chat fromUserName; to is the room being shared. A chat room id
     * reads union info, and any other id reads game room info. With no account or no such room,
     * null is returned before anything is stored. The row keeps the room id as content, its name
     * as file path and its image as url, which is what resendMsg rebuilds the card from. The share
     * XML ends with 0 for chat rooms and 2000 for game rooms.
     */
    public ChatMsg sendRoomCardMsg(String fromUserName, String to, long chatStyle, String clientMsgId, int follow_id, int type,
                                   String extStr, boolean dispose) {
        ChatMsg msg = null;
        AccountInfo account = core.getAccountInfo();
        if (account == null) {
            return null;
        }
        String content = null;
        if (ChatIdUtil.isChatRoomId(to)) {
            UnionInfo unionInfo = core.getUnionModule()
                    .getUnionInfoByUserName(to);
            if (unionInfo == null) {
                return null;
            }
            content = ChatXmlUtil.buildChatRoomShareXml(unionInfo.getUnionId(), unionInfo.getPcChatRoomName(), "",
                                                        unionInfo.getPcSmallHeadImgUrl(), 0);
            msg = SystemMsgParser.buildChatMsg(clientMsgId, chatStyle, 80, fromUserName, to,
                                     unionInfo.getPcChatRoomName(), false);
            msg.setUrl(unionInfo.getPcSmallHeadImgUrl());
        } else {
            GameRoomInfo roomInfo = core.getGameRoomModule()
                    .getGameRoomByName(to);
            if (roomInfo == null) {
                return null;
            }

            content = ChatXmlUtil.buildChatRoomShareXml(roomInfo.getRoomId(), roomInfo.getTGroupName(), "",
                                                        roomInfo.getPcSmallHeadImgUrl(), 2000);
            msg = SystemMsgParser.buildChatMsg(clientMsgId, chatStyle, 80, fromUserName, to,
                                     roomInfo.getTGroupName(), false);
            msg.setUrl(roomInfo.getPcSmallHeadImgUrl());
        }
        // With type 2, both the member name and the display name are set to the account's user
        // name.
        if (type == 2) {
            msg.setGroupMemberName(core.getAccountInfo().getUserName());
            msg.setGroupMemberDisplayName(core.getAccountInfo().getUserName());
        }
        if (follow_id != 0) {
            extStr = ChatXmlUtil.buildSourceXml(follow_id, extStr);
        }

        msg.setResereStr3(extStr);
        if (!dispose) {
            getChatMsgManager().insertMsg(msg, false, true);
        }
        // Sent as wire type 80 with emoji flag 5 and the stored extension as source. The account
        // is the sender and fromUserName the receiver.
        final int mem = core.getLoginModule().isLogined() ? sendMessage(80, account.getUserName(), fromUserName,
                                                             content, clientMsgId, msg.getResereStr3(), 5,
                                                             null, null) : getNetworkErrorCode();
        handleSendFailure(msg, mem);

        return msg;
    }

    /**
     * Sends a game info (news share) card to userName: friend is its title, text the thumbnail
     * url, withScrollUrl the info id and timeStamp the object type. dispose is not used. The rich
     * text path always inserts.
     */
    public ChatMsg sendGameInfoMsg(String userName, String friend, String text, String withScrollUrl,
                                      long timeStamp, boolean dispose) {
        // timeStamp is passed as decimal text, so 7 becomes "7". The finished XML goes to
        // sendRichTextMsg with dispose false.
        String content = ChatXmlUtil.buildGameInfoXml(friend, text, withScrollUrl, String.valueOf(timeStamp));
        return sendRichTextMsg(userName, false, content);
    }

    /**
     * Stores a local type 37 row, always inserting it, and sends the same content as wire type
     * 144. The client id and sender are the current user name.
     */
    public ChatMsg sendRichTextMsg(String userName, boolean dispose, String content) {
        String nickname = core.getCurrentUser().getUserName();
        String msgId = ChatMsgHelper.buildKey("IGG_TEXT", nickname, userName, System.currentTimeMillis());
        final ChatMsg msg = SystemMsgParser.buildChatMsg(msgId, System.currentTimeMillis() / 1000, 37,
                                               userName, content, null, false);
        AccountInfo account = CoreModuleHolder.getInstance().getAccountInfo();
        msg.setGroupMemberName(account.getUserName());
        msg.setGroupMemberDisplayName(account.getNickName());
        getChatMsgManager().insertMsg(msg, false, true);
        final int mem = core.getLoginModule().isLogined() ? sendMessage(144, nickname, userName, content, msgId, null, 0, null,
                                                             null) : getNetworkErrorCode();
        handleSendFailure(msg, mem);

        return msg;
    }

    /**
     * Shares a user's card into the chat fromUserName; friend is the user shown. The card user
     * comes from the own account when friend is the logged-in user, from the public account store
     * for public names, and otherwise from the contact list. If none is found, null is returned
     * and nothing is stored.
     */
    public ChatMsg sendPersonalCardMsg(String fromUserName, String friend, long chatStyle, String clientMsgId, int follow_id, int type,
                                       String extStr, boolean dispose) {
        UserInfo userInfo = null;
        if (!TextUtils.isEmpty(friend) && friend.equals(core.getAccountInfo().getUserName())) {
            userInfo = new UserInfo();
            AccountInfo account = core.getAccountInfo();
            userInfo.setUserName(account.getUserName());
            userInfo.setNickName(account.getNickName());
            userInfo.setPcSmallHeadImgUrl(account.getPcSmallHeadImgUrl());
            userInfo.setBirthDay(account.getBirthDay());
            userInfo.setBirthMonth(account.getBirthMonth());
            userInfo.setBirthYear(account.getBirthYear());
            userInfo.setSex(account.getSex());
        } else if (ContactLookup.isPublicName(friend)) {
            CoreModuleHolder.getInstance().getPubUserModule();
            PubUserInfo pubUserInfo = PubUserModule.queryUserInfo(friend);
            if (pubUserInfo != null) {
                userInfo = new UserInfo();
                userInfo.setUserName(pubUserInfo.getPcUserName());
                userInfo.setNickName(pubUserInfo.getPubUserAttrDefaultLang()
                                             .getPcNickName());
                userInfo.setPcSmallHeadImgUrl(pubUserInfo.getPcSmallImgUrl());
            }
        } else {
            userInfo = core.getContactListModule()
                    .getUserInfo(friend);
        }
        if (userInfo == null) {
            return null;
        }
        // The chat is fromUserName, the card user's name is the content and the nickname is the
        // file path. Length 1 marks an offline user, height carries the sex and seq the age. The
        // card XML is built from msg only after these fields are set.
        final ChatMsg msg = SystemMsgParser.buildChatMsg(clientMsgId, chatStyle, 85, fromUserName,
                                               userInfo.getUserName(), userInfo.getNickName(), false);
        if (type == 2) {
            msg.setGroupMemberName(core.getAccountInfo().getUserName());
            msg.setGroupMemberDisplayName(core.getAccountInfo().getUserName());
        }
        msg.setUrl(userInfo.getPcSmallHeadImgUrl());
        msg.setLength(ContactLookup.isOfflineUser(userInfo) ? 1 : 0);
        msg.setHeight(userInfo.getSex());

        if (follow_id != 0) {
            extStr = ChatXmlUtil.buildSourceXml(follow_id, extStr);
        }

        msg.setResereStr3(extStr);

        // Age stays -1 unless year, month and day are all non-zero; a birth date of 1990, month 0,
        // day 12 gives -1.
        long age = -1L;
        if (userInfo.getBirthYear() != 0 && userInfo.getBirthMonth() != 0 && userInfo.getBirthDay() != 0) {
            age = AgeCalculator.calculateAge(userInfo.getBirthYear(), userInfo.getBirthMonth(), userInfo.getBirthDay());
        }
        msg.setSeq(age);

        String content = ChatXmlUtil.buildPersonalCardXml(msg);

        if (!dispose) {
            getChatMsgManager().insertMsg(msg, false, true);
        }
        final int mem = core.getLoginModule().isLogined() ? sendMessage(85, core.getAccountInfo().getUserName(), fromUserName, content,
                                                             clientMsgId, null, 5, null, null) : getNetworkErrorCode();
        handleSendFailure(msg, mem);

        return msg;
    }

    /**
     * Stores a link as local type 1, with the url as content and the bean's JSON as file path, and
     * sends the HTML message XML as wire type 118. In resendMsg, a type 1 row whose file path
     * parseCachedBean accepts goes out as 118 again.
     */
    public ChatMsg sendLinkMsg(String fromUserName, String friend, HtmlBean htmlBean, long chatStyle, String clientMsgId) {
        String content = HtmlParser.toJson2(htmlBean);
        final ChatMsg msg = SystemMsgParser.buildChatMsg(clientMsgId, chatStyle, 1, friend, htmlBean.url, content,
                                               false);
        msg.setUrl(htmlBean.firstImgURL);
        msg.setGroupMemberName(core.getAccountInfo().getUserName());
        msg.setGroupMemberDisplayName(core.getAccountInfo().getNickName());
        getChatMsgManager().insertMsg(msg, false, true);

        String link = ChatXmlUtil.buildHtmlMsgXml(htmlBean.url, htmlBean);
        final int mem = core.getLoginModule().isLogined() ? sendMessage(118, fromUserName, friend, link, clientMsgId,
                                                             null, 0, null, null) : getNetworkErrorCode();
        handleSendFailure(msg, mem);

        return msg;
    }

    /**
     * Stores and sends a dice message, local type 23 and wire type 119, with the result text_id
     * kept as length. With dispose, as resendStoredMsg calls it for an existing row, only the
     * row's offline flag and length are updated instead of inserting.
     */
    public ChatMsg sendDiceMsg(String fromUserName, String friend, String clientMsgId, int text_id, long chatStyle, int follow_id, String extStr, boolean dispose) {
        final ChatMsg msg = SystemMsgParser.buildChatMsg(clientMsgId, chatStyle, 23, friend, "", "", false);
        msg.setLength(text_id);
        msg.setOfflineBefore(false);
        msg.setGroupMemberName(core.getAccountInfo().getUserName());
        if (follow_id != 0) {
            extStr = ChatXmlUtil.buildSourceXml(follow_id, extStr);
        }
        msg.setResereStr3(extStr);
        if (!dispose) {
            getChatMsgManager().insertMsg(msg, false, true);
        } else {
            getChatMsgManager().updateOfflineBefore(msg.getChatFriend(), msg.getClientMsgID(), msg.getOfflineBefore(), msg.getLength());
        }

        String mSelfname = core.getCurrentUser().getNickName();
        // The wire XML carries the dice value and a nickname: the member display name in rooms,
        // the account nickname elsewhere. For example, text_id 4 gives the dice attribute 4.
        String content = "<msg dice=\"" + text_id + "\"  nickname=\"" + (ChatIdUtil.isRoomId(friend)
                ? ChatIdUtil.getMemberDisplayName(friend, core.getCurrentUser().getUserName()) : mSelfname) + "\"" + "/>";
        final int mem = core.getLoginModule().isLogined() ? sendMessage(119, fromUserName, friend, content, clientMsgId,
                                                             msg.getResereStr3(), 0, null, null) : getNetworkErrorCode();
        handleSendFailure(msg, mem);
        return msg;
    }

    /**
     * Applies a send code. 0 does nothing, and any code other than 0 and -10000 marks the message
     * 13 in memory and in its table. Every non-zero code except -362 and -80 saves the message for
     * resend. So -10000 keeps the status and queues the message, -1 marks and queues it, and -80
     * only marks it.
     */
    public void handleSendFailure(final ChatMsg msg, final int mem) {
        if (mem != 0) {
            if (mem != -10000) {
                msg.setStatus(13);
                getChatMsgManager().updateMsgStatus(msg.getChatFriend(), msg.getClientMsgID(), 13);
            }
            boolean resend;
            switch (mem) {
                case -362:
                case -80:
                    resend = false;
                    break;
                default:
                    resend = true;
                    break;
            }
            if (resend) {
                getChatMsgManager().saveResendMsg(msg);
            }
        }
    }

    /**
     * The code used when not logged in: -1 without a network connection, -10000 with one. Callers
     * treat -10000 as not failed yet.
     */
    public int getNetworkErrorCode() {
        return !DeviceUtil.isNetworkConnected(mContext) ? -1 : -10000;
    }

    /** get chat message DB manager */
    public ChatMsgDbHelper getChatMsgManager() {
        if (chatMsgManager == null) {
            chatMsgManager = core.getChatMsgDbHelper();
        }
        return chatMsgManager;
    }

    /**
     * Passes a server message update to the ChatCallback listeners through dispatchToListeners.
     */
    public void notifyStateChanged(final int type, final int state, final String text) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker callbackMarker) throws Exception {
                ((ChatCallback) callbackMarker).onServerMsgUpdate(type, state, text);
            }
        });
    }

    /**
     * 转发聊天消息
     *
     * @param friendUserName
     *            转发对象用户名
     * @param fromUserName
     *            消息来源用户名
     * @param msgId
     *            消息ID
     */
    public ChatMsg forwardMsg(String friendUserName, String fromUserName, int msgId, long seq) {
        final AccountInfo account = core.getAccountInfo();
        // 不存在用户信息
        if (account == null) {
            return null;
        }
        // 来源消息
        ChatMsg msgInfo = getChatMsgManager().getLastMsgByServerId(fromUserName, msgId);
        if (msgInfo == null) {
            return null;
        }

        // 消息类型
        String msgPrefix = "IGG_TEXT";
        switch (msgInfo.getMsgType()) {
            case 1:
                msgPrefix = "IGG_TEXT";
                break;
            case 2:
                msgPrefix = "IGG_VOICE";
                break;
            case 3:
                msgPrefix = "IGG_MSGIMG";
                break;
            case 5:
                msgPrefix = "IGG_VIDEO";
                break;
            case 6:
                msgPrefix = "IGG_EMOJI";
                break;
            case 85:
                msgPrefix = "IGG_PERSONAL_CARD";
                break;
            default:
                break;
        }
        // 本地消息
        String nickname = account.getUserName();
        String clientMsgId = ChatMsgHelper.buildKey(msgPrefix, nickname, friendUserName, System.currentTimeMillis());
        final ChatMsg msg = SystemMsgParser.buildChatMsg(clientMsgId, System.currentTimeMillis() / 1000, msgInfo.getMsgType(), friendUserName,
                                               msgInfo.getContent(), null, msgInfo.getSecret());
        msg.setSourceServerMsgID(msgId);
        msg.setSourceUserName(fromUserName);
        msg.setSourceSeq(seq);

        msg.setSeq(seq);
        msg.setChatDirection(2);
        msg.setGroupMemberName(account.getUserName());
        msg.setGroupMemberDisplayName(account.getNickName());
        msg.setLength(msgInfo.getLength()); // 视频、语音需要长度
        msg.setAccountId(msgInfo.getAccountId());
        msg.setExt(msgInfo.getExt());
        msg.setResereStr1(msgInfo.getResereStr1());
        msg.setResereStr2(msgInfo.getResereStr2());

        // 图片、语音需要转发
        if (!TextUtils.isEmpty(msgInfo.getFilePath()) && !msgInfo.getFilePath().endsWith("_s")) {
            msg.setFilePath(msgInfo.getFilePath());
        }
        msg.setUrl(msgInfo.getUrl());
        msg.setLength(msgInfo.getLength());
        msg.setMd5(msgInfo.getMd5());
        msg.setWidth(msgInfo.getWidth());
        msg.setHeight(msgInfo.getHeight());
        // When not logged in, the copy is stored already marked 13 and the relay is not called. A
        // negative relay return marks it 13 afterwards.
        boolean hasNetwork = core.getLoginModule().isLogined();
        // 未登录标记失败
        if (!hasNetwork) {
            msg.setStatus(13);
        }
        // 插入消息记录
        getChatMsgManager().insertMsg(msg, false, true);
        // 转发消息接口
        if (hasNetwork && JavaCallC.RelayMsg(fromUserName, null, friendUserName, msgId, clientMsgId) < 0) {
            msg.setStatus(13);
            getChatMsgManager().updateMsgStatus(msg.getChatFriend(), msg.getClientMsgID(), 13);
        }

        return msg;
    }

    /**
     * Resend a pending saved message
     *
     * @return 0 to continue with the next resend, -1 to stop resending
     */
    private int resendMsg(ResendTable tbl) {
        // The do/while(false) block lets each filter break out to return 0, which
        // resendPendingMsgs takes as handled and deletes the row. Service chats, an empty user
        // name, limited contacts, emoji (handed to the draft module), cards without a stored row
        // and unknown types all end this way. Return values of the send calls pass straight
        // through, and a value that is neither 0 nor -1 keeps the row.
        do {
            if (tbl == null) {
                break;
            }
            // 客服聊天消息过滤
            if (ContactLookup.isServiceName(tbl.getChatFriend())) {
                break;
            }

            String userName = core.getCurrentUser().getUserName();
            if (TextUtils.isEmpty(userName)) {
                break;
            }

            if (ContactFlags.isLimitedContact(tbl.getChatFriend())) {
                break;
            }

            // 网络未登录
            if (!core.getLoginModule().isLogined()) {
                return -1;
            }

            ChatSettings.isContactOrPubUser(tbl.getChatFriend());

            // Forwarded copies with an account id go through resendCopyMsg instead of a new send.
            // A relay that failed (status not 11) returns -1 and stops the whole drain; a started
            // relay or a missing row returns 0.
            if (tbl.getCopyEnable() && !TextUtils.isEmpty(tbl.getAccountId())) {
                ChatMsg chatMsg = core.getChatMsgDbHelper()
                        .getMsgByClientId(tbl.getChatFriend(), tbl.getClientMsgID());
                chatMsg = resendCopyMsg(chatMsg);
                if (chatMsg != null && chatMsg.getStatus() != 11) {
                    return -1;
                } else {
                    break;
                }
            }
            // to holds the account's user name and is the sender for types 31, 38, 80 and 85; the
            // other types send as the current user.
            String to = core.getAccountInfo().getUserName();
            LogUtils.debug(TAG, "resendMsg type - " + tbl.getMsgType());
            switch (tbl.getMsgType()) {
                // A type 1 row whose file path parses as a cached page bean was a link message, so
                // it goes out as wire type 118 with rebuilt HTML XML. Plain texts keep type 1.
                case 1: {
                    String content = tbl.getContent();
                    int wireType = 1;
                    if (!TextUtils.isEmpty(tbl.getFilePath())) {
                        HtmlBean htmlBean = HtmlParser.parseCachedBean(tbl.getFilePath());
                        if (htmlBean != null) {
                            content = ChatXmlUtil.buildHtmlMsgXml(tbl.getContent(), htmlBean);
                            wireType = 118;
                        }
                    }
                    return sendMessage(wireType, userName, tbl.getChatFriend(), content, tbl.getClientMsgID(), tbl.getResereStr3(), 0, null, null);
                }
                case 2:
                    return CoreModuleHolder.getInstance().getVoiceModule()
                            .uploadVoice(0, userName, tbl.getChatFriend(), tbl.getFilePath(), tbl.getClientMsgID(), tbl.getLength(), tbl.getResereStr3());
                case 3:
                    return WebProxyManager.uploadFileSimple(userName, tbl.getChatFriend(), tbl.getFilePath(), tbl.getClientMsgID(), 1, tbl.getResereInt1(), tbl.getResereStr3());
                case 6:
                    core.getChatDraftModule()
                            .sendEmoji(tbl.getClientMsgID(), null, tbl.getChatFriend(), tbl.getFilePath(), tbl.getUrl(), tbl.getMd5(), 0, tbl.getResereStr3(), true);
                    break;
                case 21: {
                    String content_xml = ChatXmlUtil.buildActivityMsgXml(tbl.getContent(), tbl.getLength());
                    return sendMessage(116, userName, tbl.getChatFriend(), content_xml, tbl.getClientMsgID(), tbl.getResereStr3(), 0, null, null);
                }
                case 31:
                    // Type 31 sends the account id as text under wire type 133.
                    return sendMessage(133, to, tbl.getChatFriend(), String.valueOf(tbl.getAccountId()), tbl.getClientMsgID(), "", 0, null, null);
                case 35:
                    return resendCustomMsg(userName, tbl);
                case 38:
                    return sendMessage(4, to, tbl.getChatFriend(), tbl.getContent(), tbl.getClientMsgID(), "", 0, null, null);
                case 48:
                    return core.getChatModule().sendMessage(48, userName, tbl.getChatFriend(), tbl.getFilePath(), tbl.getClientMsgID(), tbl.getResereStr3(), 0, null, null);
                case 80:
                // Cards need their stored row. Content that is a room id gives a room card rebuilt
                // from the file path (name) and url (image) with 0 as the last XML argument;
                // anything else gives a personal card rebuilt from the row. Both use emoji flag 5.
                case 85: {
                    ChatMsg msg = this.getChatMsgManager()
                            .getMsgByClientId(tbl.getChatFriend(), tbl.getClientMsgID());
                    if (msg != null) {
                        String cardContent;
                        if (ChatIdUtil.isRoomId(tbl.getContent())) {
                            cardContent = ChatXmlUtil.buildChatRoomShareXml(ChatIdUtil.parseRoomId(tbl.getContent()), tbl.getFilePath(), "", tbl.getUrl(), 0);
                            return sendMessage(80, to, tbl.getChatFriend(), cardContent, tbl.getClientMsgID(), msg.getResereStr3(), 5, null, null);
                        }
                        cardContent = ChatXmlUtil.buildPersonalCardXml(msg);
                        return sendMessage(85, to, tbl.getChatFriend(), cardContent, tbl.getClientMsgID(), tbl.getResereStr3(), 5, null, null);
                    }
                }
                break;
                default:
                    break;
            }
        } while (false);

        return 0;
    }

    /**
     * Reads the direct send option and status from the native JSON and passes them, with chatId,
     * to onUserStatus. JSON that fails to parse or lacks either key is dropped without any notice.
     */
    public void N2A_DirectSendRecv(final String chatId, String json) {
        int seend_opt;
        int status;
        try {
            JSONObject obj = new JSONObject(json);
            seend_opt = obj.getInt("direct_seend_opt");
            status = obj.getInt("direct_seend_status");
        } catch (Exception e) {
            return;
        }

        final int opt = seend_opt;
        final int send_status = status;
        dispatchToListeners(new AsyncCallbackTask() {
            public void notifyListener(CallbackMarker callbackMarker) throws Exception {
                ((ChatCallback) callbackMarker).onUserStatus(chatId, opt, send_status);
            }
        });
    }

    /**
     * Pushes msg to the listeners as onReceiveMsg; a null msg is ignored.
     */
    public void notifyMsgSent(final ChatMsg msg) {
        if (msg != null) {
            dispatchToListeners(new AsyncCallbackTask() {
                @Override
                public void notifyListener(CallbackMarker callbackMarker) throws Exception {
                    ((ChatCallback) callbackMarker).onReceiveMsg(msg);
                }
            });
        }
    }

    /**
     * Notifies each message in list order through notifyMsgSent; the list itself must not be null.
     */
    public void notifyMsgListChanged(ArrayList<ChatMsg> msgList) {
        if (msgList.size() > 0) {
            for (ChatMsg chatMsg : msgList)
                notifyMsgSent(chatMsg);
        }
    }

    /**
     * True only when errCode is -65535, -65534 or 103, the stored message exists, its type is not
     * 43, its status is 11 and its id is not in clientMsgSentMap. For example, 103 for a status-11
     * text not yet retried gives true; the same code after a successful retry gives false.
     */
    public boolean shouldRetryMsg(int errCode, String friend, String clientMsgId) {
        boolean isVideo = false;
        switch (errCode) {
            case -65535:
            case -65534:
            case 103: {
                ChatMsg msg = getChatMsgManager().getMsgByClientId(friend, clientMsgId);
                if ((msg != null) && (msg.getMsgType() != 43)) {
                    isVideo = msg.getStatus() == 11;
                }
                break;
            }
        }

        if (isVideo && (clientMsgSentMap.get(clientMsgId) == null)) {
            return true;
        }

        return false;
    }

    /**
     * Applies a send result from the server. Types 126 and 127 belong to the union module and are
     * handed over as they are. Other results need a client id from which parseChatUser yields the
     * chat; otherwise they are dropped. A skeleton message carries the chat, client id, create
     * time, server id and a status from getMsgTypeCode. The work runs through dispatchTask, and
     * its result goes to onSendResult.
     */
    public void onSendMsgResult(final int iRetCode, final String clientMsgId, final long create_time, final int msgType, boolean istrue, final long msgId, final String updated_content) {
        if (msgType == 127 || msgType == 126) {
            CoreModuleHolder.getInstance()
                    .getUnionModule()
                    .notifyUnionMessage(iRetCode, clientMsgId, create_time, msgType, false, msgId, null);
            return;
        }
        if (TextUtils.isEmpty(clientMsgId)) {
            return;
        }
        String id = ChatMsgHelper.parseChatUser(clientMsgId);
        if (TextUtils.isEmpty(id)) {
            return;
        }
        LogUtils.debugLink("N2A_SendMsgResult msgId = " + msgId + " clientMsgId = " + clientMsgId);
        // Only key fields are set here. The stored row is changed by its id through
        // updateSendState or updateMsgStatusByFriend, not from this object as a whole.
        final ChatMsg sentMsg = SystemMsgParser.buildChatMsg(clientMsgId, create_time, msgType, id, null, null, false);
        int status = ChatMsgHelper.getMsgTypeCode(iRetCode, true);
        sentMsg.setStatus(status);
        sentMsg.setServerMsgID((int) msgId);

        dispatchTask(new Callable() {
                         @Override
                         public Object call() throws Exception {
                             // A failure for any type except 82 may retry through resendStoredMsg.
                             // If the resend fails, the status becomes 15 (or 13 for types 43 and
                             // 119) and is written; if it starts, the id is recorded and 11 is
                             // reported. Without a retry, type 43 is marked 13 and the id leaves
                             // the map, so a later failure can qualify for a retry again.
                             if (iRetCode != 0) {
                                 LogUtils.errorLink("N2A_SendMsgResult error = " + iRetCode + " clientMsgId = " + clientMsgId);
                                 if (msgType != 82) {
                                     if (ChatMessageManager.this.shouldRetryMsg(iRetCode, sentMsg.getChatFriend(), sentMsg.getClientMsgID())) {
                                         LogUtils.errorLink("N2A_SendMsgResult error = " + iRetCode + " clientMsgId = " + clientMsgId);
                                         int ret = resendStoredMsg(sentMsg.getChatFriend(), clientMsgId);
                                         if (ret != 0) {
                                             if (msgType != 43 && msgType != 119) {
                                                 sentMsg.setStatus(15);
                                             } else {
                                                 sentMsg.setStatus(13);
                                             }
                                             getChatMsgManager().updateMsgStatusByFriend(clientMsgId, sentMsg.getStatus());
                                         } else {
                                             clientMsgSentMap.put(sentMsg.getClientMsgID(), true);
                                             sentMsg.setStatus(11);
                                         }
                                     } else {
                                         if (msgType == 43) {
                                             sentMsg.setStatus(13);
                                             LogUtils.errorLink("N2A_SendMsgResult video fail clientMsgId = " + clientMsgId);
                                             getChatMsgManager().updateMsgStatusByFriend(clientMsgId, sentMsg.getStatus());
                                         }
                                         clientMsgSentMap.remove(sentMsg.getClientMsgID());
                                     }
                                 }
                             }

                             // a failed message of type 82 goes straight to the state update
                             if ((iRetCode == 0 || msgType != 82) && shouldSkipNotify(sentMsg, iRetCode)) {
                                 // shouldSkipNotify chose to keep the message pending, so the
                                 // stored row is saved for resend and no send state is written,
                                 // though listeners still get sentMsg. For example, error -74 on a
                                 // text takes this path and queues it.
                                 ChatMsg msg = getChatMsgManager().getMsgByClientId(sentMsg.getChatFriend(), sentMsg.getClientMsgID());
                                 if (msg != null) {
                                     getChatMsgManager().saveResendMsg(msg);
                                 }
                                 return sentMsg;
                             }

                             // Ids containing the alarm marker also update the row with that id in
                             // the admin channel derived from the room, before the chat's own row.
                             if (sentMsg.getClientMsgID() != null && sentMsg.getClientMsgID().contains("IGG_ALARM")) {
                                 getChatMsgManager().updateSendState(sentMsg.getClientMsgID(), ChatIdUtil.getAdminChannelIdByRoom(sentMsg.getChatFriend()),
                                                                      sentMsg.getStatus(), sentMsg.getTimeStamp(), sentMsg.getServerMsgID(), updated_content);
                             }
                             getChatMsgManager().updateSendState(sentMsg.getClientMsgID(), sentMsg.getChatFriend(), sentMsg.getStatus(), sentMsg.getTimeStamp(), sentMsg.getServerMsgID(), updated_content);
                             return sentMsg;
                         }
                     }, new AsyncTaskContinuation() {
                         @Override
                         public void notifyListener(Object result, CallbackMarker callbackMarker) throws Exception {
                             ChatMsg msg = (ChatMsg) result;
                             ((ChatCallback) callbackMarker).onSendResult(iRetCode, msg.getChatFriend(), msg.getClientMsgID(), msg.getServerMsgID(), msg.getStatus());
                         }

                         @Override
                         public boolean shouldNotify(Task objectTask) {
                             // Both returns in the task give sentMsg, so this check passes
                             // whenever the task completes normally.
                             return ((ChatMsg) objectTask.getResult()) != null;
                         }
                     }
        );
    }

    /**
     * Applies the native relay result to a forwarded message, found by the chat parsed from its
     * client id. Image and video rows (types 3 and 5) map the code with the false flag and other
     * types with true; for those other types, -65535 also triggers one resendStoredMsg. When the
     * mapped state is 15, the listener receives null instead of the code and message. With no
     * stored row, the data passes unchanged and nothing is written.
     */
    public void N2A_RelayMsg(final RelayMsgResponse response) {
        LogUtils.debugLink("N2A_RelayMsg iRet:" + response.nRetCode);
        LogUtils.debugLink("N2A_RelayMsg tErrMsg:" + response.getErrMsg());
        LogUtils.debugLink("N2A_RelayMsg strClientMsgId:" + response.strClientMsgId);
        LogUtils.debugLink("N2A_RelayMsg strMsgContent:" + response.strMsgContent);
        LogUtils.debugLink("N2A_RelayMsg iCreateTime:" + response.iCreateTime);
        LogUtils.debugLink("N2A_RelayMsg iMsgId:" + response.iMsgId);

        dispatchTask(new Callable() {
            @Override
            public Object call() throws Exception {
                DataBean<Void> data = new DataBean<Void>();
                data.retCode = response.nRetCode;
                data.message = response.getErrMsg();
                String user = ChatMsgHelper.parseChatUser(response.strClientMsgId);
                final ChatMsg msg = getChatMsgManager().getMsgByClientId(user, response.strClientMsgId);
                if (msg != null) {
                    if (3 == msg.getMsgType() || 5 == msg.getMsgType()) {
                        int state = ChatMsgHelper.getMsgTypeCode(response.nRetCode, false);
                        getChatMsgManager().updateSendState(response.strClientMsgId, user, state, response.iCreateTime, response.iMsgId, "");
                    } else {
                        int state = ChatMsgHelper.getMsgTypeCode(response.nRetCode, true);
                        getChatMsgManager().updateSendState(response.strClientMsgId, user, state, response.iCreateTime, response.iMsgId, "");
                        if (-65535 == response.nRetCode) {
                            resendStoredMsg(user, response.strClientMsgId);
                        }

                        if (15 == state) {
                            data = null;
                        }
                    }
                }
                return data;
            }
        }, new AsyncTaskContinuation() {
            @Override
            public void notifyListener(Object result, CallbackMarker callbackMarker) throws Exception {
                DataBean<Void> data = (DataBean<Void>) result;
                ((ChatCallback) callbackMarker).onRelayMsgResult(data, response.strClientMsgId);
            }
        });
    }

    /**
     * Asks the server to recall msg by its client id, server id and chat. Returns what sendRequest
     * gives and hands the response to callback.
     */
    public static int recallMsg(ChatMsg msg, ResultCallback<RecallMsgResponse> callback) {
        RecallMsgRequest request = new RecallMsgRequest();
        request.tClientMsgId.pcBuff = msg.getClientMsgID();
        request.iMsgId = msg.getServerMsgID().intValue();
        request.tToUserName.pcBuff = msg.getChatFriend();
        return ApiManager.getInstance().sendRequest(NetCmd.MM_RecallMsg, request, new IdentityCallback<RecallMsgResponse>(callback));
    }

    /**
     * Resend saved messages, specified by client message id
     *
     * @param msg_seq
     *            - Client message id
     */
    private int resendStoredMsg(String chatFriend, String msg_seq) {
        // Resends one stored message, found by chat and client id, returning 0 when handed off and
        // non-zero when it failed; when not logged in it returns -1. Video rows (type 5) go back
        // through the video manager and dice rows (type 23) through sendDiceMsg, both with dispose
        // set, and a result marked 13 counts as -1. Other types go through resendMsg using a
        // resend table copy of the row.
        int mem = 0;
        if (!core.getLoginModule().isLogined()) {
            return -1;
        }
        ChatMsg msg = getChatMsgManager().getMsgByClientId(chatFriend, msg_seq);
        if (msg.getMsgType() == 5) {
            int chatType = 1;
            if (ChatIdUtil.isRoomId(msg.getChatFriend())) {
                chatType = 2;
            }
            ChatMsg tmsg = core.getChatVideoManager().sendVideoMsg(msg.getChatFriend(), chatType, msg.getTimeStamp(), msg.getClientMsgID(), msg.getLength(), msg.getContent(), msg.getFilePath(), 0, msg.getResereStr3(), true, msg.getResereInt1() == 1);
            // A null video result counts as handed off (0); status 13 maps to -1.
            mem = tmsg != null ? (tmsg.getStatus() == 13 ? -1 : 0) : 0;
        } else if (msg.getMsgType() == 23) {
            String to = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
            msg = core.getChatModule().sendDiceMsg(to, msg.getChatFriend(), msg.getClientMsgID(), msg.getLength(), msg.getTimeStamp(), 0, msg.getResereStr3(), true);
            mem = msg.getStatus() == 13 ? -1 : 0;
        } else {
            getChatMsgManager();
            ResendTable tbl = ChatMsgDbHelper.toResendTable(msg);
            mem = resendMsg(tbl);
        }

        return mem;
    }

    /** Resends the stored pending messages one by one. */
    public void resendPendingMsgs() {
        // Drains the rows from getResendMsgs(false) in order. 0 deletes the row, -1 (logged out,
        // or a failed relay copy) stops the drain, and other codes keep the row and move on. A 40
        // ms pause on the calling thread follows each item that does not stop the drain, so 50
        // rows take at least 2 s.
        List<ResendTable> list = getChatMsgManager().getResendMsgs(false);
        if (list == null) {
            return;
        }
        Iterator<ResendTable> itr = list.iterator();
        while (itr.hasNext()) {
            ResendTable tbl = itr.next();
            int res = resendMsg(tbl);
            if (res == 0) {
                getChatMsgManager().deleteResendByClientMsgId(tbl.getClientMsgID());
            } else if (res == -1) { // 未登录，终止重发
                break;
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decides whether onSendMsgResult queues a message for resend instead of writing its send
     * state. Types 43 and 110 never do. Type 109 never does, but logs an analytics event on -326.
     * Any other type does when the skeleton status is 15 or the result is -74; type 1 with result
     * -74 gives true.
     */
    private static boolean shouldSkipNotify(ChatMsg msg, int sendResult) {
        boolean skipNotify = false;
        switch (msg.getMsgType()) {
            case 43:
            case 110: {
                break;
            }

            case 109:
                if (sendResult == -326) {
                    IGGAgent.getInstance().onEvent("01020202");
                }
                break;

            default: {
                if (msg.getStatus() == 15) {
                    skipNotify = true;
                } else {
                    switch (sendResult) {
                        case -74:
                            skipNotify = true;
                            break;
                    }
                }
                break;
            }
        }
        return skipNotify;
    }

    /**
     * 发送已读回执
     *
     * @param chatFriend
     *            对方username
     * @param beginMsgId
     *            已读开始消息ID
     * @param endMsgId
     *            已读结束消息ID
     */
    public int sendReadReceipt(final String chatFriend, int beginMsgId, int endMsgId) {
        // Service and public accounts take no read receipts, so 0 is returned without sending a
        // request.
        if (ContactLookup.isServiceName(chatFriend) || ContactLookup.isPublicName(chatFriend)) {
            return 0;
        }
        // Offline ("OFFL") and attention ("ATN") accounts take no receipts either.
        if (ContactLookup.isOfflineName(chatFriend) || ContactLookup.isAttentionName(chatFriend)) {
            return 0;
        }

        MsgReadReceiptRequest request = new MsgReadReceiptRequest();
        request.tToUserName.pcBuff = chatFriend;
        request.iBeginMsgId = beginMsgId;
        request.iEndMsgId = endMsgId;
        // The update uses the range from the response, not from the arguments. Rows in the
        // friend's table with server ids from begin to end inclusive get destroy duration -100;
        // begin 10 and end 15 mark six ids. An empty chat name skips the update, an unsuccessful
        // response only logs its error text, and a null response does nothing.
        return ApiManager.getInstance().sendRequest(NetCmd.MM_MsgReadReceipt, request, new ResponseCallback() {

            @Override
            public void onResponse(int errCode, String errMsg, int cmdId, Object data) {
                MsgReadReceiptResponse response = (MsgReadReceiptResponse) data;
                if (response != null) {
                    if (ResponseUtil.isSuccess(response)) {
                        // 回执范围内的消息标记 DestroyDuration = -100
                        ChatMsgDbHelper dbHelper = CoreModuleHolder.getInstance().getChatMsgDbHelper();
                        long iBeginMsgId = response.iBeginMsgId;
                        long iEndMsgId = response.iEndMsgId;
                        String friend = chatFriend;
                        if (!TextUtils.isEmpty(friend)) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("update ");
                            builder.append(ChatMsgHelper.buildFileKey(friend));
                            builder.append(" set ");
                            builder.append(ChatMsgDao.Properties.DestroyDuration.columnName).append("=-100");
                            builder.append(" where ").append(ChatMsgDao.Properties.ServerMsgID.columnName).append(">=")
                                    .append(iBeginMsgId);
                            builder.append(" and ").append(ChatMsgDao.Properties.ServerMsgID.columnName).append("<=")
                                    .append(iEndMsgId);
                            dbHelper.getChatMsgDao(friend).update(builder.toString());
                        }
                    } else {
                        LogUtils.error("NormalChatMsgReceiptMng", response.tBaseResponse.tErrMsg.pcBuff);
                    }
                }
            }
        });
    }

    /**
     * Tells listeners through onContentUpdated that clientMsgId now carries extra; nothing is
     * stored here.
     */
    public void updateMsgExtra(String clientMsgId, final String extra) {
        final String clientMsgIdTemp = clientMsgId;
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker callbackMarker) throws Exception {
                ((ChatCallback) callbackMarker).onContentUpdated(clientMsgIdTemp, extra);
            }
        });
    }

    /** 清空聊天记录 */
    public void clearChatHistory(String chatFriend) {

        // Cache removal reads the rows, so it runs before deleteChatTables drops them. For a room
        // with an admin channel, the channel's cached files go too, but only chatFriend's tables
        // and recent entry are deleted.
        String adminChannelId = ChatIdUtil.getAdminChannelIdByRoom(chatFriend);
        if (adminChannelId != null) {
            removeMsgCache(getChatMsgManager().getNewMsgs(adminChannelId));
        }

        ArrayList<ChatMsg> arrChatMsg = getChatMsgManager().getNewMsgs(chatFriend);
        removeMsgCache(arrChatMsg);
        getChatMsgManager().deleteChatTables(chatFriend);
        core.getRecentMsgModule().clearRecentMsg(chatFriend);
    }

    public void removeMsgCache(ArrayList<ChatMsg> msgs) {
        FileCache fileCache = core.getFileCache();
        if (fileCache != null) {
            int size = msgs.size();
            for (int i = 0; i < size; i++) {
                ChatMsg msg = msgs.get(i);
                if ((msg != null) && (msg.getMsgType() != 6)) {
                    String content = msg.getContent();
                    if (isHttpUrl(content)) {
                        fileCache.remove(content);
                    }
                    String filePath = msg.getFilePath();
                    if (isHttpUrl(filePath)) {
                        fileCache.remove(filePath);
                    }
                    String md5 = msg.getMd5();
                    if (isHttpUrl(md5)) {
                        fileCache.remove(md5);
                    }
                    String orgImg = msg.getOrgImg();
                    if (isHttpUrl(orgImg)) {
                        fileCache.remove(orgImg);
                    }
                }
            }
        }
    }

    private static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Looks up a stored translation into lang by the MD5 of text, not by the text itself. The
     * response goes to callback unchanged.
     */
    public static void queryTranslateInfo(String text, String lang, final ResultCallback<QueryTranslateInfoResponse> callback) {
        // 发起CGI请求.
        QueryTranslateInfoRequest qti = new QueryTranslateInfoRequest();
        qti.pcFromStringMD5 = Md5Utils.md5String(text);
        qti.pcToLang = lang;

        LogUtils.debugLink("Translate get: MD5 =" + qti.pcFromStringMD5 + "\ncontent = " + text + "\nlanguage = " + lang);
        ApiManager.getInstance().sendRequest(NetCmd.MM_QueryTranslateInfo, qti, new IdentityCallback<QueryTranslateInfoResponse>(callback));
    }

    /**
     * Translates texts into target with a blocking HTTP POST, so it must run off the main thread.
     * The form carries the non-empty texts as a JSON array, the target and a detect flag; for
     * example, {"hi", "", null} sends ["hi"]. Returns null when texts is null, target is empty,
     * the status is not successful, or the body parses to no data. An IOException from the call
     * propagates.
     */
    public static ArrayList<Translation.Item> translateTexts(String[] texts, String target) throws IOException {
        ArrayList<Translation.Item> items = null;
        OkHttpClient client = HttpExecutors.getHttpClient();

        Request.Builder builder = new Request.Builder();
        builder.url("https://translate.example/api/translate.php").method("GET", null);

        if ((texts == null) || TextUtils.isEmpty(target)) {
            return null;
        }
        List<String> array = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            if (!TextUtils.isEmpty(text)) {
                array.add(text);
            }
        }

        Gson gson = new Gson();
        String json = gson.toJson(array);

        FormBody body = new FormBody.Builder()
                .add("texts", json)
                .add("target", target)
                .add("detect", "1")
                .add("gameId", "YOUR_GAME_ID")
                .build();

        // Setting POST with the form body replaces the GET set when the url was given.
        builder.method("POST", body);

        Request request = builder.build();
        Response response = null;

        response = client.newCall(request).execute();

        if (response == null) {
            return null;
        }

        if (response.isSuccessful()) {
            String content = response.body().string();

            Translation model;
            try {
                model = gson.fromJson(content, Translation.class);
            } catch (JsonParseException e) {
                model = null;
            }
            if (model != null) {
                items = model.data;
            }
            if (model == null || items == null) {
                LogUtils.errorLink("translateText " + "target" + target);
                LogUtils.errorLink("translateText " + json + " error json " + content);
            }
        } else {
            LogUtils.error(TAG, "translateText error code =" + response.code() + " +msg:" + response.message());
            response.close();
        }

        return items;
    }

    /**
     * Reports a message's send state change for msgKey to the ChatCallback listeners through
     * onMsgStatus.
     */
    public void notifyMsgStatus(final String msgKey, final boolean send) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker callbackMarker) throws Exception {
                ((ChatCallback) callbackMarker).onMsgStatus(msgKey, send);
            }
        });
    }


    /**
     * 注册推送服务 token
     */
    public static void registerToken(String tokenString, ResultCallback<TokenRegResp> callback) {
        // Registration sends token type 0, operation 1 and the token; unregisterToken sends type 0
        // and operation 2 with no token.
        TokenRegReq req = new TokenRegReq();
        req.iTokenType = 0L;
        req.iOpType = 1L;
        req.pcToken = tokenString;
        ApiManager.getInstance().sendRequest(NetCmd.MM_TokenReg, req, new IdentityCallback<TokenRegResp>(callback));
    }

    public static void unregisterToken(ResultCallback<TokenRegResp> callback) {
        TokenRegReq req = new TokenRegReq();
        req.iTokenType = 0;
        req.iOpType = 2;
        ApiManager.getInstance().sendRequest(NetCmd.MM_TokenReg, req, new IdentityCallback<TokenRegResp>(callback));
    }

    /**
     * Sends a forwarded (copy-enabled) message again through the relay, as forwardMsg did: status
     * 11 while the relay is under way, 13 when it could not be sent. Null when the row is gone.
     */
    public ChatMsg resendCopyMsg(ChatMsg msg) {
        if (msg == null) {
            return null;
        }
        // The relay is asked again with the source user and server id that forwardMsg stored, and
        // the new status is written to the row before returning.
        int ret = JavaCallC.RelayMsg(msg.getSourceUserName(), null, msg.getChatFriend(), msg.getSourceServerMsgID(), msg.getClientMsgID());
        msg.setStatus(ret < 0 ? 13 : 11);
        getChatMsgManager().updateMsgStatus(msg.getChatFriend(), msg.getClientMsgID(), msg.getStatus());
        return msg;
    }

    /**
     * Sends a stored custom message (local type 35) again under the wire type it came with: 143
     * for the kind stored with length 3, 142 otherwise.
     */
    public int resendCustomMsg(String userName, ResendTable tbl) {
        // For example, a stored length of 3 sends wire type 143; a null length or any other value
        // sends 142.
        int wireType = tbl.getLength() != null && tbl.getLength() == 3 ? 143 : 142;
        return sendMessage(wireType, userName, tbl.getChatFriend(), tbl.getContent(), tbl.getClientMsgID(), tbl.getResereStr3(), 0, null, null);
    }

    /**
     * Sends a stored web link (title, thumbnail and url) to friend as a link message from the
     * logged-in account. length and dispose are not part of a link message.
     */
    public ChatMsg sendWebLinkMsg(String friend, String title, String thumbUrl, String linkUrl, long length, boolean dispose) {
        AccountInfo account = core.getAccountInfo();
        if (account == null || TextUtils.isEmpty(linkUrl)) {
            return null;
        }
        HtmlBean htmlBean = new HtmlBean();
        htmlBean.title = title;
        htmlBean.firstImgURL = thumbUrl;
        htmlBean.url = linkUrl;
        // The client id is built like a text's, from the account, friend and current milliseconds,
        // and the timestamp passed on is in seconds.
        String clientMsgId = ChatMsgHelper.buildKey("IGG_TEXT", account.getUserName(), friend, System.currentTimeMillis());
        return sendLinkMsg(account.getUserName(), friend, htmlBean, System.currentTimeMillis() / 1000, clientMsgId);
    }

    /**
     * Stores a text message in the chat's local history without sending it, and tells the chat
     * list. timeStamp is in seconds; followId and extStr give the message source as for a sent
     * text; in a room (chatType 2 or a room id) the sender is kept as the group member.
     * isComeMsg stores it as received instead of sent.
     */
    public ChatMsg insertTextMsg(String fromUserName, String to, String clientMsgId, long timeStamp, int followId,
                                 String content, String extStr, int chatType, boolean isComeMsg) {
        final ChatMsg msg = SystemMsgParser.buildChatMsg(clientMsgId, timeStamp, 1, to, content, null, false);
        // stored as done, as createAndSaveTextMsg stores a text that is not sent
        msg.setStatus(12);
        // A null content is stored with length 0 rather than failing.
        msg.setLength(content == null ? 0 : content.length());
        if (followId != 0) {
            extStr = ChatXmlUtil.buildSourceXml(followId, extStr);
        }
        msg.setResereStr3(extStr);
        if (chatType == 2 || ChatIdUtil.isRoomId(to)) {
            msg.setGroupMemberName(fromUserName);
        }
        getChatMsgManager().insertMsg(msg, isComeMsg, true);
        return msg;
    }

    /** The chat's image messages, oldest first (a friend's, a group's or a room's chat alike). */
    public ArrayList<ChatMsg> getImageMsgs(String chatFriend) {
        return getChatMsgManager().getImageMsgs(chatFriend);
    }

    /** Keeps a link message's fetched page card (JSON) in its file path column, as the link bubbles read it, and returns it. */
    public String saveLinkPreview(String json, ChatMsg msg) {
        getChatMsgManager().updateFilePath(msg.getChatFriend(), msg.getClientMsgID(), json);
        return json;
    }

    /** Reports a public account's message (its id) with the picked reason. */
    public static void sendPubUserMessage(String pcUserName, String msgId, int reason,
                                          ResultCallback<com.syvitia.android.im.core.response.ReportPubUserMsgResponse> callback) {
        com.syvitia.android.im.core.request.ReportPubUserMsgRequest request = new com.syvitia.android.im.core.request.ReportPubUserMsgRequest();
        request.pcUserName = pcUserName;
        request.pcMsgId = msgId;
        request.iReason = reason;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ReportPubUserMsg, request, new IdentityCallback<>(callback));
    }

    /** Whether a war alarm is pending for the user to send; the floating assistant clears it once it sent one. */
    public boolean warAlarmFlag;

    public void setWarAlarmFlag(boolean warAlarmFlag) {
        this.warAlarmFlag = warAlarmFlag;
    }

    /**
     * The users of the latest conversations, newest first and at most count of them; unreadOnly
     * keeps those with new messages. Conversations that are not with a stored user (rooms,
     * groups) are left out.
     */
    public final List<UserInfo> getRecentContacts(boolean unreadOnly, int count) {
        List<UserInfo> users = new ArrayList<>();
        // count is checked before each lookup, so a count of 0 or less returns an empty list.
        // Users that are not found do not use up the count.
        for (com.syvitia.im.core.dao.model.RecentMsg recent : core.getRecentMsgModule().loadRecentMsgs(unreadOnly)) {
            if (users.size() >= count) {
                break;
            }
            UserInfo user = core.getContactListModule().getUserInfo(recent.getUserName());
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /** The chat that is on screen, or null; set as a chat screen opens and closes. */
    public String currentChat;

    /**
     * Closing a chat clears currentChat only if it is the chat shown, so a late close from an
     * older screen leaves a newer one set.
     */
    public void setCurrentChat(String chatName, boolean open) {
        if (open) {
            currentChat = chatName;
        } else if (chatName != null && chatName.equals(currentChat)) {
            currentChat = null;
        }
    }

    /**
     * The question type picked on a feedback screen: the service chat's messages carry it from now
     * on, and it is kept for the account as the service category screen keeps it.
     */
    public final void setFeedbackType(long feedbackType) {
        // The stored value is what getChatServiceType reads whenever chatServiceType is -1, as it
        // is when the manager is created.
        chatServiceType = feedbackType;
        AccountInfo account = CoreModuleHolder.getInstance().getAccountInfo();
        if (account != null) {
            MingleConfig config = MingleConfig.getInstance();
            config.putLong("key_chat_service_type" + account.getUserName(), feedbackType);
            config.commit();
        }
    }
}
