/*
 * Handles the response to likeReply. On success it does not notify the listener; instead it
 * requests the affected comment again by the info id and comment id in the response, and
 * CommentPostFetchCallback delivers it.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import com.syvitia.android.im.core.response.InformationOpResp;

public class CommentPostFetchStartCallback extends CacheHolder<InformationOpResp> {
    public final InfoCommentPresenter2 presenter;

    public CommentPostFetchStartCallback(InfoCommentPresenter2 presenter,
                                         RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent(int errCode, InformationOpResp ret) {
        if (errCode == 0 && ret != null) {
            // Passing this callback lets the follow-up reach the same presenter, and
            // presenter.getRouter() gives the follow-up the same router.
            CoreProvider.getInstance().getNewsModule().getComment(ret.llInfoId, ret.iCommentId, new CommentPostFetchCallback(this, presenter.getRouter()));
        } else {
            if (presenter.listener != null) {
                presenter.listener.onError(errCode);
            }
        }
    }
}
