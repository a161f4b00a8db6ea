/*
 * Only a zero code with an attached view reaches the view. The Long value goes to onStatusChanged
 * as an int, with 0 sent when the value is null; non-zero codes are dropped.
 */
package app.union.activity;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class MemberCountCallback extends CacheHolder<Long> {
    public final UnionActivityPresenter presenter;

    public MemberCountCallback(UnionActivityPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, Long status) {
        if (code == 0 && UnionActivityPresenter.getView(presenter) != null) {
            if (status != null) {
                // intValue keeps only the low 32 bits, so a value above Integer.MAX_VALUE changes
                // on the way.
                UnionActivityPresenter.getView(presenter).onStatusChanged(status.intValue());
            } else {
                UnionActivityPresenter.getView(presenter).onStatusChanged(0);
            }
        }
    }
}
