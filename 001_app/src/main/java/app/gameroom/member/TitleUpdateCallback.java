/*
 * Result callback for a title permission update that forwards the returned error code to the
 * owning presenter's title listener.
 */
package app.gameroom.member;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class TitleUpdateCallback extends CacheHolder<Integer> {
    public final UnionTitlePresenter titlePresenter;

    public TitleUpdateCallback(UnionTitlePresenter presenter, RefTracker tracker) {
        super(tracker);
        titlePresenter = presenter;
    }

    @Override
    public void onResult(int errCode, Integer result) {
        // The Integer result is ignored; only errCode reaches the listener.
        UnionTitlePresenter.callbackOf(titlePresenter).onTitleChanged(errCode);
    }
}
