/*
 * Reports a comment check to the presenter's current view through onCommentCheckResult. Success
 * passes null and failure passes the returned content. Nothing is reported when the presenter has
 * no view.
 */
package app.sns.moment;

import app.analytics.event.ReportSnsEvent;

public class CommentInputCallback implements ReportSnsEvent.ReportSnsCallback {

    private final MomentCommentPresenter3 presenter;

    public CommentInputCallback(MomentCommentPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        // The view is looked up again for the call, so a view detached between the check and the
        // call is never used.
        if (MomentCommentPresenter3.getView(this.presenter) != null) {
            MomentCommentPresenter3.getView(this.presenter).onCommentCheckResult(null);
        }
    }

    @Override
    public void onFailure(String content) {
        if (MomentCommentPresenter3.getView(this.presenter) != null) {
            MomentCommentPresenter3.getView(this.presenter).onCommentCheckResult(content);
        }
    }
}
