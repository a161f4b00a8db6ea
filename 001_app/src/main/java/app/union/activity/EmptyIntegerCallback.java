/*
 * Integer-result callback whose onEvent2 ignores both status and value. It only holds the
 * presenter and hands the tracker to CacheHolder.
 */
package app.union.activity;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class EmptyIntegerCallback extends CacheHolder<Integer> {
    public final UnionActivityPresenter presenter;

    public EmptyIntegerCallback(UnionActivityPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int status, Integer value) {
    }
}
