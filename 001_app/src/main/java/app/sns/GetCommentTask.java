/*
 * Result callback for a comment-list request that passes the code and payload to
 * SnsManager.handleCommentListResponse together with the newestFirst flag fixed at construction;
 * the error message and send time are not passed on.
 */
package app.sns;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

import com.syvitia.android.im.core.response.GetNewContentCommentResponse;
import com.syvitia.im.core.module.sns.model.GetCommentResult;

class GetCommentTask extends AbstractResultCallback<GetNewContentCommentResponse, GetCommentResult> {
    private final SnsManager snsManager;
    private final boolean newestFirst;

    GetCommentTask(SnsManager snsManager, CacheHolder cacheHolder, boolean newestFirst) {
        super(cacheHolder);
        this.snsManager = snsManager;
        this.newestFirst = newestFirst;
    }

    @Override
    public GetCommentResult transform(int code, String errorMsg, int sendTime, GetNewContentCommentResponse params) {
        return snsManager.handleCommentListResponse(newestFirst, code, params);
    }
}
