/*
 * Forwards translation results from CachedTranslator to the presenter's current listener, passing
 * the request id, moment id, comment id and text through unchanged.
 */
package app.sns.moment;

import app.translate.CachedTranslator;

public class ForwardingListener implements CachedTranslator.ResultListener {
    public final MomentCommentPresenter presenter;

    public ForwardingListener(MomentCommentPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(int requestId, String momentId, long commentId, String translatedText) {
        // The listener is fetched from the presenter on every call rather than stored, so a
        // listener set or cleared after construction takes effect. With no listener, the result is
        // dropped.
        if (MomentCommentPresenter.getListener(presenter) != null) {
            MomentCommentPresenter.getListener(presenter).onSuccess(requestId, momentId, commentId, translatedText);
        }
    }

    @Override
    public void onFailure(int requestId, String momentId, long commentId, String originalText) {
        if (MomentCommentPresenter.getListener(presenter) != null) {
            MomentCommentPresenter.getListener(presenter).onFailure(requestId, momentId, commentId, originalText);
        }
    }
}
