/*
 * Wraps a single call to WarVoiceFloatManager.showSmallWindow with the flag captured at
 * construction, so that call can be scheduled as a Callable; it returns null.
 */
package app.voip.warchannel.callback;

import app.assist.floatwindow.WarVoiceFloatManager;

import java.util.concurrent.Callable;

public class SetFlagTask implements Callable<Void> {
    public final WarChannelPresenter presenter;
    public final boolean enabled;

    public SetFlagTask(WarChannelPresenter presenter, boolean enabled) {
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public Void call() throws Exception {
        WarVoiceFloatManager.showSmallWindow(enabled);
        return null;
    }
}
