/*
 * Handles the reply to a settings switch request whose requested state is kept in enabled. Success
 * calls onSettingsSaved, and a failure passes its code to onCountChanged.
 */
package app.account.binding;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import album.media.AppUtil;

public class GameSwitchCallback extends CacheHolder<Integer> {
    private final SettingsPresenter presenter;
    private final boolean enabled;

    public GameSwitchCallback(SettingsPresenter presenter, RefTracker refTracker, boolean enabled) {
        super(refTracker);
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public void onEvent2(int nCod, Integer result) {
        // Only on code zero is the notify tip updated to the requested state, and this happens
        // even when the view is null.
        if (nCod == 0) {
            AppUtil.updateNotifyTip(enabled);
        }
        if (SettingsPresenter.getView(presenter) != null) {
            if (nCod == 0) {
                SettingsPresenter.getView(presenter).onSettingsSaved();
            } else {
                SettingsPresenter.getView(presenter).onCountChanged(nCod);
            }
        }
    }
}
