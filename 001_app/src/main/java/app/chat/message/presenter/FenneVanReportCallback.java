/*
 * Receives the reply to ChatGroupPresenter.reportFenneVan and turns each error code into a
 * specific view call. Success scrolls the view to the bottom.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.FenneVanReportResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class FenneVanReportCallback extends CacheHolder<FenneVanReportResponse> {

    public final ChatGroupPresenter presenter;
    /**
     * The other user's name from reportFenneVan, shown by the view for codes -147 and -138.
     */
    public final String roomUserName;

    public FenneVanReportCallback(ChatGroupPresenter presenter, RefTracker refTracker,
                                  String roomUserName) {
        super(refTracker);
        this.presenter = presenter;
        this.roomUserName = roomUserName;
    }

    @Override
    public void onEvent2(int errCode, FenneVanReportResponse response) {
        // For codes -392, -390 and -391 the server's message text is read from the response, so
        // the response must be non-null for those codes. Any unlisted nonzero code is passed to
        // setGroupCount as a number.
        if (errCode != 0) {
            if (errCode == -146) {
                ChatGroupPresenter.getChatView(presenter).onNetworkError();
            } else if (errCode == -147) {
                ChatGroupPresenter.getChatView(presenter).showAdText(roomUserName);
            } else if (errCode == -138) {
                ChatGroupPresenter.getChatView(presenter).showErrorText(roomUserName);
            } else if (errCode == -392) {
                ChatGroupPresenter.getChatView(presenter).showNotice(response.tBaseResponse.tErrMsg.pcBuff);
            } else if (errCode == -390) {
                ChatGroupPresenter.getChatView(presenter).setSubtitle(response.tBaseResponse.tErrMsg.pcBuff);
            } else if (errCode == -391) {
                ChatGroupPresenter.getChatView(presenter).showFailure(response.tBaseResponse.tErrMsg.pcBuff);
            } else {
                ChatGroupPresenter.getChatView(presenter).setGroupCount(errCode);
            }
            return;
        }
        ChatGroupPresenter.getChatView(presenter).scrollToBottom();
    }
}
