/*
 * Handles the server reply to an emoji upload and passes the outcome to a task scheduler's
 * onSendResult, as a success or a failure.
 */
package app.chat.send;

import com.syvitia.android.im.core.model.EmojiUploadInfoResp;
import com.syvitia.android.im.core.response.UploadEmojiResponse;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.net.api.ResponseListener;
import app.resources.strings.CoreProvider;

public class EmojiUploadCallback implements ResponseListener<UploadEmojiResponse> {

    public final EmojiMsgManager emojiMsgManager;
    public final ChatMsg chatMsg;

    public EmojiUploadCallback(EmojiMsgManager emojiMsgManager, ChatMsg chatMsg) {
        this.emojiMsgManager = emojiMsgManager;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onResponse(int errorCode, String errorDesc, int requestId, UploadEmojiResponse response) {
        if (errorCode == 0) {
            // Only the first returned item is read. On success the client id, create time and
            // server id come from the reply, not from chatMsg.
            EmojiUploadInfoResp info = response.ptEmojiItem[0];

            EmojiMsgManager.getHandler(emojiMsgManager).getTaskScheduler().onSendResult(errorCode, info.pcErrMsg,
                    info.pcClientMsgID, info.iCreateTime, 6,
                    false, info.iMsgID, null, null);
        } else {
            // On failure the request's error code is replaced by the first item's iRet when the
            // reply carries at least one item.
            int errCode = errorCode;
            if (response != null && response.ptEmojiItem != null && response.ptEmojiItem.length > 0) {
                errCode = response.ptEmojiItem[0].iRet;
            }
            // Failures are reported with the local message's id, time and type, with server id 0.
            CoreProvider.getInstance().getTaskScheduler().onSendResult(errCode, errorDesc, chatMsg.getClientMsgID(),
                    chatMsg.getTimeStamp(), chatMsg.getMsgType(), false, 0, null, null);
        }
    }
}
