/*
 * Loading-state view built on MomentView; StateCallback declares no methods.
 */
package app.moment.view;

public interface MomentStateView extends MomentView {
    void setLoadingState(boolean enabled);

    interface StateCallback {
    }
}
