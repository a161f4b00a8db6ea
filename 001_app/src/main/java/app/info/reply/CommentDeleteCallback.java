/*
 * Handles the result of the deleteComment request sent by InfoCommentPresenter2.unlikeInfo. On
 * success it drops the returned comment id from commentIds and tells the listener; otherwise it
 * forwards the error code.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationOpResp;

public class CommentDeleteCallback extends CacheHolder<InformationOpResp> {
    public final InfoCommentPresenter2 presenter;

    public CommentDeleteCallback(InfoCommentPresenter2 presenter,
                                 RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent(int errCode, InformationOpResp ret) {
        if (errCode == 0 && ret != null) {
            // Removing the id lets the same comment be accepted again if a later load returns it;
            // HashSet.remove does nothing when the id is absent.
            presenter.commentIds.remove(ret.iCommentId);
            if (presenter.listener != null) {
                presenter.listener.onDeleted(ret.iCommentId);
            }
        } else {
            if (presenter.listener != null) {
                presenter.listener.onError(errCode);
            }
        }
    }
}
