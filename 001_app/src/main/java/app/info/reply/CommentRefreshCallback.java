/*
 * First step of the two-step update used by SpecialInfoPresenter.likeReply2. When the operation
 * succeeds it asks the information module for the full comment detail, and CommentFetchCallback
 * delivers that comment to the listener; on failure the code goes straight to onError.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import com.syvitia.android.im.core.response.InformationOpResp;
import news.info.view.InfoCommentActions;

public class CommentRefreshCallback extends CacheHolder<InformationOpResp> {

    /**
     * Package-visible so that CommentFetchCallback can reach the presenter's listener through this
     * callback.
     */
    final SpecialInfoPresenter presenter;

    public CommentRefreshCallback(SpecialInfoPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, InformationOpResp resp) {
        if (code == 0 && resp != null) {
            // The follow-up request reuses the presenter's router as its RefTracker.
            CoreProvider.getInstance().getInformationModule()
                    .getCommentDetail(resp.llInfoId, resp.iCommentId,
                            new CommentFetchCallback(this, presenter.getRouter()));
        } else {
            InfoCommentActions.InfoCommentCallback listener = presenter.listener;
            if (listener != null) {
                listener.onError(code);
            }
        }
    }
}
