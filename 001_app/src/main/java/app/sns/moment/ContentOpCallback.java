/*
 * Forwards each like-operation reply to MomentCommentPresenter3.handleLikeOpResult along with the
 * moment id captured at construction. Nothing is filtered here: null bodies and nonzero error
 * codes are forwarded as well.
 */
package app.sns.moment;

import com.syvitia.android.im.core.response.NewContentOpResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ContentOpCallback extends CacheHolder<NewContentOpResponse> {
    private final MomentCommentPresenter3 presenter;
    private final long refMomentId;

    public ContentOpCallback(MomentCommentPresenter3 momentCommentPresenter, RefTracker route, long refMomentId) {
        super(route);
        this.presenter = momentCommentPresenter;
        this.refMomentId = refMomentId;
    }

    @Override
    public void onEvent2(int errorCode, NewContentOpResponse data) {
        MomentCommentPresenter3.handleLikeOpResult(this.presenter, this.refMomentId, errorCode, data);
    }
}
