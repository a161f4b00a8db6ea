/*
 * Refresh view built on MomentView; RefreshCallback declares no methods.
 */
package app.moment.view;

public interface MomentRefreshView extends MomentView {
    void clearRefreshState();
    void setRefreshing(boolean b);

    interface RefreshCallback {
    }
}
