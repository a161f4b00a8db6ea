/*
 * A listener task that reports the comment count of a comment response to a MiscListener through
 * onMiscUpdated, keyed by the response's information id; CommentHandler creates it and passes it
 * to InformationManager.submitTask.
 */
package news.information;

import com.syvitia.android.im.core.response.InformationCommentResp;

import app.listener.misc.MiscListener;
import app.task.listener.ListenerTask;

public class CommentCountUpdater extends ListenerTask<MiscListener> {
    public final CommentHandler handler;
    public final InformationCommentResp response;

    public CommentCountUpdater(CommentHandler handler, InformationCommentResp resend) {
        this.handler = handler;
        this.response = resend;
    }

    @Override
    public void notifyListener(MiscListener listener) throws Exception {
        listener.onMiscUpdated(response.llInfoId, response.iCommentCount);
    }
}
