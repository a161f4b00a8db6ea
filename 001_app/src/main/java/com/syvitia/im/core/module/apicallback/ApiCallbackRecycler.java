/*
 * Tracks SoftApiCallback wrappers so an owner can cut them all off at once. register adds a
 * wrapper, unregister drops it once its callback has been taken, and releaseAll clears every
 * wrapper's callback and recycler link so later results find nothing to call. The map is created
 * lazily, and every access locks on it.
 */
package com.syvitia.im.core.module.apicallback;

import android.support.v4.util.ArrayMap;

import java.util.Iterator;

public final class ApiCallbackRecycler implements ApiRecycler {
    /**
     * Created on the first register; it is volatile so the double-checked null test only ever sees
     * a fully built map.
     */
    private volatile ArrayMap<SoftApiCallback, SoftApiCallback> callbackMap;

    @Override
    public final void register(SoftApiCallback softApiCallback) {
        if (this.callbackMap == null) {
            synchronized (this) {
                if (this.callbackMap == null) {
                    this.callbackMap = new ArrayMap<>();
                }
            }
        }
        synchronized (this.callbackMap) {
            this.callbackMap.put(softApiCallback, softApiCallback);
        }
    }

    @Override
    public final void unregister(SoftApiCallback softApiCallback) {
        if (this.callbackMap != null) {
            synchronized (this.callbackMap) {
                this.callbackMap.remove(softApiCallback);
            }
        }
    }

    public final void releaseAll() {
        if (this.callbackMap != null) {
            synchronized (this.callbackMap) {
                Iterator it = this.callbackMap.values().iterator();
                while (it.hasNext()) {
                    SoftApiCallback softApiCallback = (SoftApiCallback) it.next();
                    // With both fields cleared, a later takeCallback returns null and does not try
                    // to unregister from this recycler.
                    softApiCallback.callback = null;
                    softApiCallback.mApiRecycler = null;
                }
                this.callbackMap.clear();
            }
        }
    }
}
