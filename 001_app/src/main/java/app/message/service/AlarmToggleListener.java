/*
 * Listener holding a MsgService2 reference whose only override, onShowRecving, ignores its flag
 * and does nothing.
 */
package app.message.service;

import app.ui.listener.NoOpListener;

public class AlarmToggleListener extends NoOpListener {
    public final MsgService2 service;

    public AlarmToggleListener(MsgService2 service) {
        this.service = service;
    }

    @Override
    public void onShowRecving(boolean isOpen) {
    }
}
