/*
 * Reports the server reply to a video send through onSendResult. When the reply has a body, the
 * client id, creation time, server message id and media info come from the server. Without one,
 * the local message's client id and timestamp are used, with 0 as the message id and null media
 * info.
 */
package app.chat.send;

import com.syvitia.android.im.core.response.NewSendMsgResponse;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.resources.strings.CoreProvider;
import app.net.api.ResponseListener;
import com.syvitia.util2.LogUtils;

public class SendVideoCallback implements ResponseListener<NewSendMsgResponse> {
    public final VideoSendBuss presenter;
    public final ChatMsg msg;

    public SendVideoCallback(VideoSendBuss presenter, ChatMsg msg) {
        this.presenter = presenter;
        this.msg = msg;
    }

    @Override
    public void onResponse(int code, String errorMsg, int errorCode, NewSendMsgResponse response) {
        LogUtils.error("ChatVideoBuss", "sendVideoMsg iRet = " + code + ", strMsg = " + errorMsg);
        if (response != null) {
            // With a body, the send manager is reached through the presenter's chat bridge; the
            // fallback below goes through CoreProvider instead.
            VideoSendBuss.peekChatBridge(presenter).getSendMsgManager().onSendResult(code, errorMsg, response.pcClientMsgId, response.iCreateTime, msg.getMsgType().intValue(), false, response.iMsgId, response.pcMediaInfo, null);
        } else {
            // Reporting under the local client id and timestamp still ties a reply with no body to
            // the message that was sent.
            CoreProvider.getInstance().getSendMsgManager().onSendResult(code, errorMsg, msg.getClientMsgID(), msg.getTimeStamp().longValue(), msg.getMsgType().intValue(), false, 0L, null, null);
        }
    }
}
