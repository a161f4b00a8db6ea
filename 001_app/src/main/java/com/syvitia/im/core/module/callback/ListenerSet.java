/*
 * Keeps ResultHolder entries in a set made on the first add, and each add and remove locks that
 * set.
 */
package com.syvitia.im.core.module.callback;

import java.util.HashSet;
import java.util.Set;

/**
 * ResultHolder一组回调
 */
public final class ListenerSet implements Listeners {

    /**
     * ResultHolder一组回调
     */
    public volatile Set<ResultHolder> listeners;

    /**
     * 增加一个回调监听
     * @param item ResultHolder单个结果回调
     */
    @Override
    public final void addListener(ResultHolder item) {
        // Double-checked creation: volatile lets the unlocked test see a fully built set, and the
        // recheck under the lock keeps two first callers from making two sets.
        if (listeners == null) {
            synchronized (this) {
                if (listeners == null) {
                    listeners = new HashSet<ResultHolder>();
                }
            }
        }
        synchronized(listeners) {
            this.listeners.add(item);
        }
    }

    /**
     * 移除一个回调监听
     * @param item ResultHolder单个结果回调
     */
    @Override
    public final void removeListener(ResultHolder item) {
        // Before any add there is no set, so this does nothing.
        if (listeners != null) {
            synchronized(listeners) {
                listeners.remove(item);
            }
        }
    }
}
