/*
 * Handles a send-message reply. On success it takes the first message result, saves its service
 * token for the chat, reports it to the task scheduler and stores the interval and repeat limits
 * on the sender. On failure it uses the first result's own code when there is one, dispatches
 * translate handling and reports the failure with the client id known from the request.
 */
package app.chat.send;

import com.syvitia.android.im.core.model.MicroMsgResponse;
import com.syvitia.android.im.core.response.SendMsgResponse;

import app.net.api.ResponseListener;
import app.resources.strings.CoreProvider;

public class SendMsgCallback implements ResponseListener<SendMsgResponse> {
    public final ChatMsgSender sender;
    public final String chatId;
    public final int msgType;
    public final String extra;
    public final String clientMsgId;

    public SendMsgCallback(ChatMsgSender sender, String chatId, int msgType, String extra, String clientMsgId) {
        this.sender = sender;
        this.chatId = chatId;
        this.msgType = msgType;
        this.extra = extra;
        this.clientMsgId = clientMsgId;
    }

    @Override
    public void onResponse(int retCode, String retMsg, int reserve,
                           SendMsgResponse resp) {
        if (retCode == 0) {
            // Only the first entry of ptList is used. Its client id, create time and server id all
            // go to onSendResult.
            MicroMsgResponse msgResp = resp.ptList[0];
            sender.saveServiceToken(-1, msgResp.pcServiceTokenId, chatId);
            CoreProvider.getInstance().getTaskScheduler()
                    .onSendResult(retCode, msgResp.pcErrMsg, msgResp.pcClientMsgId, msgResp.iCreateTime,
                            (int) msgResp.iType, false, msgResp.iMsgId, null, msgResp.pcServiceTokenId);

            // The limits are stored only on success. A failed reply leaves the sender's earlier
            // limits in place.
            ChatMsgSender.setTimeIntervalLimit(sender, resp.iMsgTimeIntervalLimit);
            ChatMsgSender.setRepeatLimit(sender, resp.iMsgRepeatLimit);
            return;
        }

        if (resp != null && resp.ptList != null && resp.ptList.length > 0) {
            MicroMsgResponse msgResp = resp.ptList[0];
            // The per-message code replaces the outer one: an outer failure whose first entry has
            // iRet -5 is reported as -5.
            retCode = msgResp.iRet;
        }

        ChatMsgSender.dispatchTranslate(sender, retCode, msgType, extra, clientMsgId);

        CoreProvider.getInstance().getTaskScheduler().onSendResult(retCode, retMsg, clientMsgId,
                0L, msgType, false, 0L, null, null);
    }
}
