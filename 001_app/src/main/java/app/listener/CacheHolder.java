/*
 * Keeps one RefTracker for subclasses, which implement onEvent2 to handle an int code paired with
 * a value of type T.
 */
package app.listener;

import app.ref.RefTracker;

public abstract class CacheHolder<T> {
    /**
     * Public and non-final, so callers can replace it after construction; getStore returns
     * whatever is currently assigned.
     */
    public RefTracker store;

    public CacheHolder(final RefTracker homeFragment) {
        this.store = homeFragment;
    }

    public RefTracker getStore() {
        return this.store;
    }

    public abstract void onEvent2(final int a, final T b);
}
