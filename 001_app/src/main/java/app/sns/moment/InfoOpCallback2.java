/*
 * Reports the outcome of an information operation to the presenter's listener through
 * onMomentLoadFailed.
 */
package app.sns.moment;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.InformationOpResp;

public class InfoOpCallback2 extends CacheHolder<InformationOpResp> {
    public final MomentCommentPresenter presenter;

    public InfoOpCallback2(MomentCommentPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }
    @Override
    public void onEvent2(int errorCode, InformationOpResp response) {
        // Only errorCode reaches the listener, whatever its value; the response body is never
        // read.
        if (MomentCommentPresenter.getListener(presenter) != null) {
            MomentCommentPresenter.getListener(presenter).onMomentLoadFailed(errorCode);
        }
    }
}
