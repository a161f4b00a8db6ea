/*
 * Stores one fetched comment on the presenter and then shows it through onCommentLoaded. The
 * comment is stored whether or not a view exists. A failure goes to the view's onError.
 */
package app.sns.moment;

import com.syvitia.android.im.core.response.GetNewContentSpecifyCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SpecifyCommentCallback extends CacheHolder<GetNewContentSpecifyCommentResponse> {

    private final MomentCommentPresenter3 presenter;

    public SpecifyCommentCallback(MomentCommentPresenter3 momentCommentPresenter, RefTracker route) {
        super(route);
        this.presenter = momentCommentPresenter;
    }

    @Override
    public void onEvent2(int errorCode, GetNewContentSpecifyCommentResponse data) {
        if (errorCode == 0 && data != null) {
            MomentCommentPresenter3.setCommentInfo(this.presenter, data.tComment);
            if (MomentCommentPresenter3.getView(this.presenter) != null) {
                MomentCommentPresenter3.getView(this.presenter).onCommentLoaded(MomentCommentPresenter3.getCommentInfo(this.presenter));
            }
        } else if (MomentCommentPresenter3.getView(this.presenter) != null) {
            MomentCommentPresenter3.getView(this.presenter).onError(errorCode);
        }
    }
}
