/*
 * Wraps the identity callback for comment replies. When the comment type is 1, listeners are also
 * told of the new comment count through SpecialInfoCommentRetryCall. This happens before the base
 * callback delivers the reply.
 */
package specialinfo;

import com.syvitia.android.im.core.response.SpecialInfoCommentResp;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class SpecialInfoCommentCallback extends IdentityResultCallback<SpecialInfoCommentResp> {
    public final SpecialInfoManager manager;
    public final long type;

    public SpecialInfoCommentCallback(SpecialInfoManager manager, CacheHolder cache, long type) {
        super(cache);
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void onResponse(int code, String errorMsg, int errorCode, SpecialInfoCommentResp data) {
        if (this.type == 1L)
            SpecialInfoManager.dispatchTask(this.manager, new SpecialInfoCommentRetryCall(this, data));
        super.onResponse(code, errorMsg, errorCode, data);
    }
}
