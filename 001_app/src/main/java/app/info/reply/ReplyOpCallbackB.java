/*
 * Passes an operation's error code straight to the presenter's view callback through onOpResult,
 * skipping it when no callback is present and never reading the response.
 */
package app.info.reply;

import com.syvitia.android.im.core.response.InformationOpResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ReplyOpCallbackB extends CacheHolder<InformationOpResp> {
    public final InfoCommentPresenter presenter;

    public ReplyOpCallbackB(InfoCommentPresenter presenter, RefTracker ref) {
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
