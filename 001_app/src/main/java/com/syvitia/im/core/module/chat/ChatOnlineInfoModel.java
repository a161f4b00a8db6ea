/*
 * Provides group chat id helpers, rewrites the content of a stored message and fetches users'
 * online status. updateMsgContent finds a message by chat friend and client id, turns it into a
 * type-10000 message with new content and writes it to the per-chat store. When that write
 * succeeds, it also updates the recent-message entry. getOnlineInfo sends one batch request for a
 * list of usernames. On success, it pushes each status to the union module or the game room module
 * before handing the response to the IdentityCallback base.
 */
package com.syvitia.im.core.module.chat;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.OnLineInfo;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.BatchGetOnlineInfoRequest;
import com.syvitia.android.im.core.response.BatchGetOnlineInfoResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.List;

public class ChatOnlineInfoModel extends ListenerModule {

    private ChatMsgDbHelper chatDao;

    /**
     * Delegates to ChatIdUtil.isGroupId, so the check is whether the value is a group id.
     */
    public static boolean isValidUsername(String groupId) {
        return ChatIdUtil.isGroupId(groupId);
    }

    /**
     * 格式化groupId
     */
    public static String toChatIdString(long groupId) {
        return ChatIdUtil.buildGroupId(groupId);
    }

    /**
     * 保存内容
     *
     * @param chatFriend     chatFriend
     * @param clientMsgId    消息ID
     * @param content        消息内容
     */
    public final long updateMsgContent(String chatFriend, String clientMsgId, String content) {
        // Returns 0 without touching storage when either key is empty. A return of 0 also results
        // when no message is found.
        if (TextUtils.isEmpty(chatFriend) || TextUtils.isEmpty(clientMsgId)) {
            return 0;
        }

        if (chatDao == null) {
            chatDao = CoreModuleHolder.getInstance().getChatMsgDbHelper();
        }
        // The message is read through chatDao but written back through the system module's store,
        // which is keyed by buildFileKey(chatFriend).
        ChatMsg msgTemp = chatDao.getMsgByClientId(chatFriend, clientMsgId);
        long ret = 0;
        if (msgTemp != null) {
            msgTemp.setContent(content);
            // Type 10000 replaces the original type, and the file path and md5 are blanked.
            msgTemp.setMsgType(10000);
            msgTemp.setFilePath("");
            msgTemp.setMd5("");
            ret = core.getSystemModule().getChatMsgDao(ChatMsgHelper.buildFileKey(chatFriend)).insertOrReplace(msgTemp);
            // The recent-message entry changes only when the write reports a positive result.
            if(ret > 0) {

                CoreModuleHolder.getInstance().getRecentMsgModule().updateMsgContent(clientMsgId, content);
            }
        }
        return ret;
    }

    /**
     * When flag is true, results go to the union members; otherwise they go to the game room
     * members. An empty list sends a request with count 0.
     */
    public final void getOnlineInfo(final List<String> usernameList, final boolean flag, ResultCallback<BatchGetOnlineInfoResponse> responseCallback) {
        // usernameList must be non-null, or size() throws NullPointerException.
        int count = usernameList.size();

        BatchGetOnlineInfoRequest request = new BatchGetOnlineInfoRequest();
        SKBuiltinString_t[] ptUserNameList = new SKBuiltinString_t[count];
        for (int i = 0; i < count; i++) {
            ptUserNameList[i] = new SKBuiltinString_t();
            ptUserNameList[i].pcBuff = usernameList.get(i);
        }
        request.ptUserNameList = ptUserNameList;
        request.iCount = count;
        ApiManager.getInstance().sendRequest(NetCmd.MM_BatchGetOnlineInfo, request, new IdentityCallback(responseCallback) {
            @Override
            public void onResponse(int errCode, String errMsg, int identity, Object object) {
                BatchGetOnlineInfoResponse response = (BatchGetOnlineInfoResponse) object;
                // Module updates run only when errCode is 0 and the count is positive. Null
                // entries in ptList are skipped.
                if (errCode == 0 && response.iCount > 0) {
                    for (OnLineInfo onLineInfo : response.ptList) {
                        if (onLineInfo != null) {
                            if (flag) {
                                CoreModuleHolder.getInstance().getUnionModule().updateMemberOnline(onLineInfo.pcUserName, onLineInfo.iOnline, onLineInfo.iUpdateTime);
                            } else {
                                CoreModuleHolder.getInstance().getGameRoomModule().updateOnlineInfo(onLineInfo.pcUserName, onLineInfo.iOnline, onLineInfo.iUpdateTime);
                            }
                        }
                    }
                }
                // The base callback runs in every case, after any module updates.
                super.onResponse(errCode, errMsg, identity, response);
            }
        }.callbackWhenRet(0));
    }
}
