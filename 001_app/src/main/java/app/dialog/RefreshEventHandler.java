/*
 * Records the latest RefreshMode event and calls the listener when that event asks for a refresh.
 * hasRefreshMode and reset let the owner check whether an event arrived and then forget it.
 */
package app.dialog;

import com.syvitia.im.core.eventbus.model.RefreshMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefreshEventHandler {
    public RefreshMode refreshMode;
    public RefreshListener listener;

    public RefreshEventHandler(RefreshListener listener) {
        this.listener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshMode mode) {
        // Stored even when isRefresh is false.
        this.refreshMode = mode;
        if (mode.isRefresh && listener != null) {
            listener.onRefresh();
        }
    }

    public boolean hasRefreshMode() {
        return refreshMode != null;
    }

    public void reset() {
        refreshMode = null;
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
