/*
 * Handles replies to comment requests. For comment type 1 with a non-null response, it first
 * queues a CommentCountUpdater through the manager so MiscListeners get the new count, then lets
 * IdentityResultCallback handle the response as usual; the error code is not consulted before
 * queuing.
 */
package news.information;

import com.syvitia.android.im.core.response.InformationCommentResp;

import app.listener.CacheHolder;
import app.db.convert.IdentityResultCallback;

public class CommentHandler
        extends IdentityResultCallback<InformationCommentResp> {
    public final InformationManager manager;
    public final long type;

    public CommentHandler(InformationManager manager, CacheHolder<InformationCommentResp> callback, long type) {
        super(callback);
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int identity, InformationCommentResp reponse) {
        if (type == 1 && reponse != null) {
            InformationManager.submitTask(manager, new CommentCountUpdater(this, reponse));
        }
        super.onResponse(errCode, errMsg, identity, reponse);
    }
}
