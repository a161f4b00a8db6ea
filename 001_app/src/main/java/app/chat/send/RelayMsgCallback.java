/*
 * Delivers a DataBean produced by a task to the listener's onDataLoaded. It passes along the
 * client message id taken from the relay reply captured at construction.
 */
package app.chat.send;

import com.syvitia.android.im.msg.RelayMsgResponse;
import com.syvitia.im.core.thread.DataBean;

import app.listener.chat.ChatListener;
import app.task.listener.ResultListenerTask;

public class RelayMsgCallback extends ResultListenerTask<DataBean, ChatListener> {
    public final ChatMsgSender sender;
    public final RelayMsgResponse relayResponse;

    public RelayMsgCallback(ChatMsgSender sender, RelayMsgResponse sendMsgRsp) {
        this.sender = sender;
        this.relayResponse = sendMsgRsp;
    }

    @Override
    public void notifyListener(DataBean result, ChatListener listener) throws Exception {
        listener.onDataLoaded(result, relayResponse.strClientMsgId);
    }
}
