/*
 * Handles the operateComment result of InfoCommentPresenter2.replyComment by passing its error
 * code, including 0, to the listener's onRefreshError; the response body is not read.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationOpResp;

public class InfoOpCallback extends CacheHolder<InformationOpResp> {
    public final InfoCommentPresenter2 presenter;

    public InfoOpCallback(InfoCommentPresenter2 presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }


    @Override
    public void onEvent(int errCode, InformationOpResp ret) {
        if (presenter.listener != null) {
            presenter.listener.onRefreshError(errCode);
        }
    }
}
