/*
 * Sends a content-detail result to the like view, splitting on the error code. Success goes to
 * onMomentLike and failure goes to onCommentResult.
 */
package app.moment.interact2;

import sns.callback.ContentDetailListener;

import com.syvitia.im.core.dao.model.Moment;

public class MomentLikeListener implements ContentDetailListener {

    private final MomentLikePresenter presenter;

    public MomentLikeListener(MomentLikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDetailLoaded(int errCode, String errMsg, Moment source, boolean flag, boolean cancel_httpRequest_except_onTaskImpl_onBackground) {
        // Only errCode 0 counts as success. Any other code, including a positive one, is reported
        // with its message as a failure.
        if (errCode == 0) {
            if (presenter.listener != null) {
                presenter.listener.onMomentLike(source, flag, cancel_httpRequest_except_onTaskImpl_onBackground);
            }
        } else if (presenter.listener != null) {
            presenter.listener.onCommentResult(errCode, errMsg, source);
        }
    }
}
