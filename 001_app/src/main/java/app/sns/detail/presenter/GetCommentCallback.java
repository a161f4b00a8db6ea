/*
 * Passes every comment list answer to the detail view's onCommentsResult when a view exists,
 * whatever the code and even when the result is null; loadComments attaches it to the comment
 * request.
 */
package app.sns.detail.presenter;

import com.syvitia.im.core.module.sns.model.GetCommentResult;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GetCommentCallback extends CacheHolder<GetCommentResult> {
    public final SnsDetailPresenter presenter;

    public GetCommentCallback(SnsDetailPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, GetCommentResult result) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).onCommentsResult(result);
        }
    }
}
