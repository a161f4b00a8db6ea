/*
 * Forwards the result code of an information operation to the presenter's view callback, ignoring
 * the response body, and does nothing when no callback is set.
 */
package app.info.reply;

import com.syvitia.android.im.core.response.InformationOpResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ReplyOpCallback extends CacheHolder<InformationOpResp> {
    public final InfoCommentPresenter presenter;

    public ReplyOpCallback(InfoCommentPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, InformationOpResp resp) {
        if (InfoCommentPresenter.getCallback(presenter) != null) {
            InfoCommentPresenter.getCallback(presenter).onOpResult(errCode);
        }
    }
}
