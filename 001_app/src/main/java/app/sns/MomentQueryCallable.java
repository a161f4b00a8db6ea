/*
 * Loads the full moment a comment belongs to, looked up by the comment's moment id, as a Callable
 * that can be submitted to an executor.
 */
package app.sns;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import java.util.concurrent.Callable;

public class MomentQueryCallable implements Callable<Moment> {
    public final SnsManager snsManager;
    public final MomentComment comment;

    public MomentQueryCallable(SnsManager snsManager, MomentComment comment) {
        this.snsManager = snsManager;
        this.comment = comment;
    }

    @Override
    public Moment call() throws Exception {
       return SnsManager.getMomentStore(snsManager).getMomentFull(comment.getMomentId());
    }
}
