/*
 * Shows one fetched reply and adds its id to the presenter's loaded-id set, which
 * ReplyCommentsCallback checks to skip duplicates.
 */
package app.sns.moment;

import com.syvitia.android.im.core.response.GetNewContentSpecifyReplyCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SpecifyReplyCallback extends CacheHolder<GetNewContentSpecifyReplyCommentResponse> {

    private final MomentCommentPresenter3 presenter;

    public SpecifyReplyCallback(MomentCommentPresenter3 momentCommentPresenter, RefTracker route) {
        super(route);
        this.presenter = momentCommentPresenter;
    }

    @Override
    public void onEvent2(int errorCode, GetNewContentSpecifyReplyCommentResponse data) {
        // The error code is not checked: any non-null body is shown when a view exists. The id is
        // recorded only in that case.
        if (MomentCommentPresenter3.getView(this.presenter) != null && data != null) {
            MomentCommentPresenter3.getLoadedCommentIds(this.presenter).add(data.tReplyComment.iReplyCommentId);
            MomentCommentPresenter3.getView(this.presenter).onReplyLoaded(data.tReplyComment);
        }
    }
}
