/*
 * Completes a request from SpecialInfoPresenter.deleteComment2. When code is 0 and a response
 * arrived, the returned comment id is removed from the presenter's commentIds and passed to
 * onDeleted; any other outcome sends the code to onError.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InformationOpResp;
import news.info.view.InfoCommentActions;

public class CommentDeleteCallback2 extends CacheHolder<InformationOpResp> {

    private final SpecialInfoPresenter presenter;

    public CommentDeleteCallback2(SpecialInfoPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, InformationOpResp resp) {
        if (code == 0 && resp != null) {
            // The id is removed before the listener runs, so the listener already sees the updated
            // set.
            presenter.commentIds.remove(resp.iCommentId);

            InfoCommentActions.InfoCommentCallback listener = presenter.listener;
            if (listener != null) {
                listener.onDeleted(resp.iCommentId);
            }
        } else {
            InfoCommentActions.InfoCommentCallback listener = presenter.listener;
            if (listener != null) {
                listener.onError(code);
            }
        }
    }
}
