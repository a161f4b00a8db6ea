/*
 * Receives one page of comments for InfoCommentPresenter2.loadComments and drops any comment whose
 * id the presenter has already seen. It then stores the next offset in the presenter and passes
 * the new comments to the listener. The presenter's commentIds and iSkip are shared with the other
 * comment callbacks, so loads, posts and deletes all feed one set of ids.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.response.GetInformationCommentsResp;

import java.util.ArrayList;
import java.util.List;

public class CommentListCallback extends CacheHolder<GetInformationCommentsResp> {
    public final InfoCommentPresenter2 presenter;
    /**
     * Passed back to the listener unchanged, so it can tell a first page from an appended one.
     */
    public final boolean refresh;

    public CommentListCallback(InfoCommentPresenter2 presenter,
                               RefTracker router, boolean refresh) {
        super(router);
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onEvent(int errCode, GetInformationCommentsResp ret) {
        if (errCode == 0 && ret != null) {
            // When no listener is attached, nothing is updated on success, not even iSkip.
            if (presenter.listener != null) {
                InformationComment[] comments = ret.ptCommentList;
                List<InformationComment> filtered = new ArrayList<>();
                for (InformationComment comment : comments) {
                    // A duplicate inside the same page is also dropped, because its id is added
                    // the first time it is seen.
                    if (!presenter.commentIds.contains(comment.iCommentId)) {
                        presenter.commentIds.add(comment.iCommentId);
                        filtered.add(comment);
                    }
                }

                // The stored offset becomes the skip value of the next non-refresh loadComments
                // call.
                presenter.iSkip = ret.iNextSkip;
                // hasMore compares the offset the server used with the one it returns as next. For
                // example, iSkip 0 and iNextSkip 20 give true, while equal values give false.
                presenter.listener.onCommentsLoaded(filtered, refresh, ret.iSkip != presenter.iSkip);
            }
        } else {
            if (presenter.listener != null) {
                presenter.listener.onError(errCode);
            }
        }
    }
}
