/*
 * Sends public-user message requests. reportPubUserMsg posts a report whose reply goes straight to
 * the caller's holder. getPubUserMsgHistory asks for history from a skip index, and
 * PubHistoryCallback converts the reply and queues the result back here through dispatchCallback.
 */
package app.chat.send;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.GetPubUserMsgHistoryRequest;
import com.syvitia.android.im.core.request.ReportPubUserMsgRequest;
import com.syvitia.android.im.core.response.ReportPubUserMsgResponse;

import app.listener.CacheHolder;
import app.listener.chat.ChatHistoryListener;
import app.presenter.CallbackPresenter;
import app.net.api.ApiManager;
import app.db.convert.IdentityResultCallback;
import app.task.listener.ListenerTask;

public class PubUserMsgService extends CallbackPresenter<ChatHistoryListener> {
    /**
     * Static entry that lets PubHistoryCallback queue a task for this presenter's listeners.
     */
    public static void dispatchCallback(PubUserMsgService owner, ListenerTask task) {
        owner.addCallback(task);
    }

    public void reportPubUserMsg(String username, String msgId, int reportType, CacheHolder<ReportPubUserMsgResponse> owner) {
        ReportPubUserMsgRequest request = new ReportPubUserMsgRequest();
        request.pcUserName = username;
        request.pcMsgId = msgId;
        // reportType is sent as the reason code.
        request.iReason = reportType;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ReportPubUserMsg, request, new IdentityResultCallback(owner));
    }

    /**
     * index goes out as iSkip, and listeners receive the reply's iNextSkip through PubHistoryTask.
     */
    public void getPubUserMsgHistory(String username, long index) {
        GetPubUserMsgHistoryRequest request = new GetPubUserMsgHistoryRequest();
        request.iSkip = index;
        request.pcUserName = username;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetPubUserMsgHistory, request, new PubHistoryCallback(this));
    }
}
