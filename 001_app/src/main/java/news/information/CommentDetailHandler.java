/*
 * Reduces a single-comment lookup response to the InformationComment it holds. Only error code 0
 * with a non-null response yields the comment; every other case gives null, as does a successful
 * response whose tComment is null.
 */
package news.information;

import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.response.GetInfoSpecifyCommentResp;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

public class CommentDetailHandler
        extends AbstractResultCallback<GetInfoSpecifyCommentResp, InformationComment> {
    public final InformationManager manager;

    public CommentDetailHandler(InformationManager manager, CacheHolder<InformationComment> callback) {
        super(callback);
        this.manager = manager;
    }

    @Override
    public InformationComment transform(int errCode, String errMsg, int identity, GetInfoSpecifyCommentResp reponse) {
        if(errCode ==0 && reponse != null) {
            return reponse.tComment;
        }
        return null;
    }
}
