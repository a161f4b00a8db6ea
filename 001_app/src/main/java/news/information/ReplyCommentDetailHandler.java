/*
 * Reduces a single reply-comment lookup response to its InformationReplyCommentInfo. Only error
 * code 0 with a non-null response yields it; any error code or a null response gives null, and so
 * does a successful response whose tReplyComment is null.
 */
package news.information;

import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.im.core.response.GetInfoSpecifyReplyCommentResp;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

public class ReplyCommentDetailHandler
        extends AbstractResultCallback<GetInfoSpecifyReplyCommentResp, InformationReplyCommentInfo> {
    public final InformationManager manager;

    public ReplyCommentDetailHandler(InformationManager manager, CacheHolder<InformationReplyCommentInfo> callback) {
        super(callback);
        this.manager = manager;
    }

    @Override
    public InformationReplyCommentInfo transform(int errCode, String errMsg, int identity, GetInfoSpecifyReplyCommentResp reponse) {
        if(errCode ==0 && reponse != null) {
            return reponse.tReplyComment;
        }
        return null;
    }
}
