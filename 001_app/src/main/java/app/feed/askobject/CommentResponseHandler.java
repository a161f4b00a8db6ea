/*
 * Ends an award comment request. It calls onAwardSuccess with the moment on code 0, otherwise
 * onAwardFailed with the code.
 */
package app.feed.askobject;

import com.syvitia.android.im.core.response.SnsCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Server answer to an award comment: the award is confirmed or the failure code is shown.
 */
public class CommentResponseHandler extends CacheHolder<SnsCommentResponse> {

    public final SnsPresenter presenter;
    public final com.syvitia.im.core.dao.model.Moment moment;

    public CommentResponseHandler(SnsPresenter presenter, RefTracker tracker, com.syvitia.im.core.dao.model.Moment moment) {
        super(tracker);
        this.presenter = presenter;
        this.moment = moment;
    }

    @Override
    public void onEvent2(int code, SnsCommentResponse response) {
        // Once the view is gone the answer is dropped.
        if (presenter.view == null) {
            return;
        }
        // Only the code decides; the response body is not read.
        if (code == 0) {
            presenter.view.onAwardSuccess(moment);
        } else {
            presenter.view.onAwardFailed(code);
        }
    }
}
