/*
 * Sync view built on MomentView; SyncCallback declares no methods.
 */
package app.moment.view;

public interface MomentSyncView extends MomentView {
    void onSyncResult(boolean hasCache, long userId);
    interface SyncCallback {
    }
}
