/*
 * Receives the server's receive status for a message started by
 * ChatGroupPresenter.receiveMeldeLor. It updates the given view holder and message through the
 * presenter's view, choosing the view call by status.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.GetMeldeLorReceiveInfoResponse;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.meldelor.MeldeLorViewHolder;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class MeldeLorReceiveCallback extends CacheHolder<GetMeldeLorReceiveInfoResponse> {

    public final ChatGroupPresenter presenter;
    /**
     * The view holder that was showing the message when the request was made; every view call
     * below passes it back.
     */
    public final MeldeLorViewHolder view;
    public final ChatMsg message;

    public MeldeLorReceiveCallback(ChatGroupPresenter presenter, RefTracker refTracker,
                                  MeldeLorViewHolder view, ChatMsg message) {
        super(refTracker);
        this.presenter = presenter;
        this.view = view;
        this.message = message;
    }

    @Override
    public void onEvent2(int errCode, GetMeldeLorReceiveInfoResponse response) {
        // A nonzero code goes to addItem with the holder, the same call receiveMeldeLor makes with
        // 0 when the user is not logged in.
        if (errCode != 0) {
            ChatGroupPresenter.getChatView(presenter).addItem(errCode, view);
            return;
        }
        // A success code with no response leaves the view unchanged.
        if (response == null) {
            return;
        }
        // Dispatch on the server-reported receive status of the gift bag
        if (response.iReceiveStatus == 0) {
            ChatGroupPresenter.getChatView(presenter).removeMsg(message, view);
        } else if (response.iReceiveStatus == 3) {
            ChatGroupPresenter.getChatView(presenter).updateMsg(message, view);
        } else if (response.iReceiveStatus == 5) {
            ChatGroupPresenter.getChatView(presenter).insertMsg(message, view);
        } else if (response.iReceiveStatus == 6) {
            // Only status 6 passes on the server's remaining time until the next receive.
            ChatGroupPresenter.getChatView(presenter).addMsgWithTime(message, view, response.iNextReceiveLeftTime);
        } else if (response.iReceiveStatus == 2) {
            // Status values with no branch here, such as 1 or 4, leave the view unchanged.
            ChatGroupPresenter.getChatView(presenter).addMsg(message, view);
        }
    }
}
