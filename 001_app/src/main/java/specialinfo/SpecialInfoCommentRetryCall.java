/*
 * Listener task that passes the info id and comment count from a comment reply to the listener's
 * onMiscUpdated. It reads the response only when run, so the response must be non-null at that
 * point.
 */
package specialinfo;

import com.syvitia.android.im.core.response.SpecialInfoCommentResp;

import app.listener.misc.MiscListenerImpl;
import app.task.listener.ListenerTask;

public class SpecialInfoCommentRetryCall extends ListenerTask<MiscListenerImpl> {
    public final SpecialInfoCommentCallback parent;
    public final SpecialInfoCommentResp commentResp;

    public SpecialInfoCommentRetryCall(SpecialInfoCommentCallback parent, SpecialInfoCommentResp commentResp) {
        this.parent = parent;
        this.commentResp = commentResp;
    }

    @Override
    public void notifyListener(MiscListenerImpl impl) throws Exception {
        impl.onMiscUpdated(this.commentResp.llInfoId, this.commentResp.iCommentCount);
    }
}
