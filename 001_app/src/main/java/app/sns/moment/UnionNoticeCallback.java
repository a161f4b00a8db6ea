/*
 * Passes a loaded union notice to the presenter's view as a success flag plus the notice itself.
 */
package app.sns.moment;

import com.syvitia.im.core.dao.model.UnionNotice;

import app.ref.RefTracker;
import app.listener.CacheHolder;

public class UnionNoticeCallback extends CacheHolder<UnionNotice> {

    public final SnsPresenter owner;

    public UnionNoticeCallback(final SnsPresenter owner, final RefTracker tracker) {
        super(tracker);
        this.owner = owner;
    }

    @Override
    public void onEvent2(int errCode, final UnionNotice resp) {
        // Success needs both errCode 0 and a non-null notice. Anything else gives the view false
        // and null, and errCode itself is not passed on.
        if (errCode == 0 && resp != null) {
            if (SnsPresenter.getView(owner) != null) {
                SnsPresenter.getView(owner).onNoticeLoaded(true, resp);
            }
        } else {
            if (SnsPresenter.getView(owner) != null) {
                SnsPresenter.getView(owner).onNoticeLoaded(false, null);
            }
        }
    }
}
