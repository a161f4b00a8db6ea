/*
 * Chat-message presenter with three strands: it builds and sends a batch online-status request
 * whose reply OnlineInfoCallback2 applies, it maps a chat partner to that partner's message DAO,
 * and it rewrites a stored message in place as a system message. The message store is fetched
 * lazily from CoreProvider on first use and then kept in msgStore. insertSystemMsg uses that store
 * to find the message by client id before it writes through the DAO for the same chat partner.
 */
package app.chat.send;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.BatchGetOnlineInfoRequest;
import com.syvitia.android.im.core.response.BatchGetOnlineInfoResponse;
import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.presenter.CallbackPresenter;
import chat.db.ChatDBHelper;
import app.chat.msgxml.ChatMsgUtil;
import app.net.api.ApiManager;
import app.db.convert.AbstractResultCallback;
import app.chat.room.ChatRoomUtils;

import java.util.List;

public class ChatMsgService extends CallbackPresenter {
    /**
     * Cached message store; it stays null until getMsgStore first runs, so read it through that
     * getter.
     */
    public ChatDBHelper msgStore;

    public ChatDBHelper getMsgStore() {
        if (msgStore == null) {
            msgStore = CoreProvider.getInstance().getConfig();
        }
        return msgStore;
    }

    public String formatDate(long time) {
        return ChatRoomUtils.makeGroupId(time);
    }

    /**
     * Copies each name into an SKBuiltinString_t array in list order and sets iCount to the list
     * size, so three names give a request with iCount 3 and three entries. A null list throws at
     * size().
     */
    public void batchGetOnlineInfo(List<String> names, boolean useGroupCache, CacheHolder<BatchGetOnlineInfoResponse> callback) {
        int length = names.size();
        BatchGetOnlineInfoRequest request = new BatchGetOnlineInfoRequest();
        SKBuiltinString_t[] userNameList = new SKBuiltinString_t[length];
        for (int i = 0; i < length; i++) {
            userNameList[i] = new SKBuiltinString_t();
            userNameList[i].pcBuff = names.get(i);
        }
        request.ptUserNameList = userNameList;
        request.iCount = length;
        ApiManager apiManager = ApiManager.getInstance();
        // The callback writes online states into the group cache or into device info, depending on
        // useGroupCache, and then forwards the result to callback.
        AbstractResultCallback<BatchGetOnlineInfoResponse, BatchGetOnlineInfoResponse> originHandler = new OnlineInfoCallback2(this, callback, useGroupCache);
        originHandler.setExpectedCode(0);
        apiManager.sendRequest(NetCmd.MM_BatchGetOnlineInfo, request, originHandler);
    }

    //-----------------------------------------------------------------------------------
    public final ChatMsgDao getMsgDao(String chatFriend) {
        return host.getDbManager().getChatMsgDao(ChatMsgUtil.toChatMsgId(chatFriend));
    }

    public boolean checkUserName(String username) {
        return ChatRoomUtils.isGroup(username);
    }

    /**
     * Returns 0 without writing when either key is empty or when no stored message matches
     * chatFriend and msgId; otherwise it returns the row id from insertOrReplace.
     */
    public long insertSystemMsg(String chatFriend, String msgId, String content, String ext) {
        if (TextUtils.isEmpty(chatFriend) || TextUtils.isEmpty(msgId)) {
            return 0;
        }
        ChatMsg chatMsg = getMsgStore().getMsgByClientId(chatFriend, msgId);
        if (chatMsg == null) {
            return 0;
        }
        // The found message is overwritten in place: it gets new content and ext, message type
        // 10000, and a blanked file path and md5.
        chatMsg.setContent(content);
        chatMsg.setMsgType(10000);
        chatMsg.setFilePath("");
        chatMsg.setExt(ext);
        chatMsg.setMd5("");
        ChatMsgDao dao = getMsgDao(chatFriend);
        long id = dao.insertOrReplace(chatMsg);
        // Only a positive id counts as success, and only then is the connection manager told the
        // new content for msgId.
        if (id > 0) {
            // 消息更新
            CoreProvider.getInstance().getConnectionManager().updateMsgContent(msgId, content);
        }
        return id;
    }
}
