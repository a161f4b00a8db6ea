/*
 * Reports the settings unbind result to SettingsPresenter's view. A zero code calls
 * onSettingsSaved, a non-zero code is passed to onCountChanged, and a missing view means no call.
 * The Integer reply is not used.
 */
package app.account.binding;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GameUnbindCallback extends CacheHolder<Integer> {
    private final SettingsPresenter presenter;

    public GameUnbindCallback(SettingsPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int nCod, Integer result) {
        if (SettingsPresenter.getView(presenter) != null) {
            if (nCod == 0) {
                SettingsPresenter.getView(presenter).onSettingsSaved();
            } else {
                SettingsPresenter.getView(presenter).onCountChanged(nCod);
            }
        }
    }
}
