/*
 * Implements Listener with empty method bodies, so each callback here does nothing.
 */
package app.ui.listener;

import app.listener.Listener;

public class NoOpListener implements Listener {
    public void onShowRecving(boolean isRecving) {
    }

    public void onCleared() {
    }

    public void onHideRecving(boolean isRecving) {
    }
}
