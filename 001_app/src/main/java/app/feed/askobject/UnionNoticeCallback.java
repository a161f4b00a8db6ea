/*
 * Reports the outcome of a group notice sync to the SnsUnionPresenter's UnionCallback, as a
 * success flag together with the notice.
 */
package app.feed.askobject;

import com.syvitia.im.core.dao.model.UnionNotice;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UnionNoticeCallback extends CacheHolder<UnionNotice> {
    public final SnsUnionPresenter presenter;

    public UnionNoticeCallback(SnsUnionPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, UnionNotice errorMsg) {
        // A zero code with a null notice also counts as a failure. Every failure sends false with
        // a null notice.
        if (errorCode == 0 && errorMsg != null) {
            if (presenter.callback != null) {
                presenter.callback.onUnionNoticeChanged(true, errorMsg);
            }
        } else {
            if (presenter.callback != null) {
                presenter.callback.onUnionNoticeChanged(false, null);
            }
        }
    }
}
