/*
 * Keeps a lazily created map of outstanding PendingResult objects so each can be untracked alone,
 * or all dropped by recycleAll, which nulls every callback before clearing the map.
 */
package app.ref;

import android.support.v4.util.ArrayMap;

public class RefPool implements RefTracker {

    public volatile ArrayMap<PendingResult, PendingResult> refs;

    public void recycleAll() {

        if(refs != null) {
            synchronized (refs) {
                for(PendingResult r: refs.values()) {
                    r.recycle();
                }
                refs.clear();
            }
        }

    }

    @Override
    public void track(PendingResult ref) {
        // Double-checked creation: volatile on refs lets other threads see the finished map.
        if(refs == null) {
            synchronized (this) {
                if(refs == null) {
                    refs = new ArrayMap<>();
                }
            }
        }
        synchronized (refs) {
            refs.put(ref, ref);
        }
    }

    @Override
    public void untrack(PendingResult ref) {
        if(refs != null) {
            synchronized (refs) {
                refs.remove(ref);
            }
        }
    }
}
