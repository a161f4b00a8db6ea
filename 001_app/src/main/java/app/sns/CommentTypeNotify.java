/*
 * Passes a loaded moment to an SNS listener as a moment-loaded event, with -1 as the first
 * argument and the held comment's type as the second. The type is unboxed, so it must be non-null.
 */
package app.sns;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import app.listener.sns.SnsListener;
import app.task.listener.ResultListenerTask;

public class CommentTypeNotify extends ResultListenerTask<Moment, SnsListener> {
    public final SnsManager snsManager;
    public final MomentComment comment;


    public CommentTypeNotify(SnsManager snsManager, MomentComment comment) {
        this.snsManager = snsManager;
        this.comment = comment;
    }

    @Override
    public void notifyListener(Moment param, SnsListener l) throws Exception {
        l.onSnsMomentLoaded(-1, comment.getType().intValue(), param);
    }
}
