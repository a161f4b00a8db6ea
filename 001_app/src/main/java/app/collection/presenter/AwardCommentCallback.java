/*
 * Handles the server reply to a posted award comment; only failures reach the view, through
 * onPositionChanged with the error code.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.SnsCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 功能描述：打赏评论发送结果回调
 */
public class AwardCommentCallback extends CacheHolder<SnsCommentResponse> {

    private final MomentCollectionPresenter presenter;

    public AwardCommentCallback(MomentCollectionPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent(int errcode, SnsCommentResponse event) {
        // A zero code means success, which is ignored here.
        if (errcode != 0) {
            presenter.view.onPositionChanged(errcode);
        }
    }
}
