/*
 * Turns a big-room history reply into a flat list of ChatMsg. Any error code yields an empty list;
 * otherwise every returned room's messages are built by RoomMsgHandler and appended in reply
 * order. The built list is then saved through Task.
 */
package app.collection;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.BigRoomMsgReturnItem;
import com.syvitia.android.im.core.response.GetBigRoomHistoryMsgResp;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;
import com.syvitia.util2.LogUtils;

import app.task.TaskRunner;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉取大群聊记录响应
 */
public class BigRoomHistoryTask extends AbstractResultCallback<GetBigRoomHistoryMsgResp, List<ChatMsg>> {
    private final RoomMsgHandler handler;

    public BigRoomHistoryTask(RoomMsgHandler handler, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.handler = handler;
    }

    @Override
    public List<ChatMsg> transform(int errorCode, String errorMsg, int seq, GetBigRoomHistoryMsgResp resp) {
        LogUtils.debug(RoomMsgHandler.TAG, "loadChatRoomHistoryMsg iRet = " + errorCode);
        if (errorCode != 0) {
            return new ArrayList<>();
        }
        List<ChatMsg> chatMsgList = new ArrayList<>();
        // One ChatMsg is shared by every buildRoomMsgs call and read afterwards, so whatever those
        // calls leave as its chat friend decides whether updateLoadInfoSeq runs.
        ChatMsg chatMsg = new ChatMsg();
        for (BigRoomMsgReturnItem msg : resp.ptRoomMsgReturnList) {
            List<ChatMsg> built = handler.buildRoomMsgs(chatMsg, msg.ptMsgList, (int) msg.iOffMsgCount, false);
            // A room whose build returns null adds nothing, and the remaining rooms are still
            // processed.
            if (built != null) {
                chatMsgList.addAll(built);
            }
        }
        final List<ChatMsg> finalChatMsgList = chatMsgList;
        // Saving and the friend update run through Task. The returned list does not wait for
        // them.
        Task.call(() -> {
            // An empty list skips insertBatch, but the load info update below can still run.
            if (finalChatMsgList != null && finalChatMsgList.size() > 0) {
                handler.host.getConfig().insertBatch(finalChatMsgList);
            }
            if (!TextUtils.isEmpty(chatMsg.getChatFriend())) {
                handler.updateLoadInfoSeq(chatMsg);
            }
            return null;
        });
        return chatMsgList != null ? chatMsgList : new ArrayList<>();
    }

}
