/*
 * Abstract adapter with empty bodies for three SettingsView callbacks, so subclasses must still
 * implement onCountChanged and onSettingsSaved.
 */
package app.account.binding;

public abstract class EmptySettingsView implements SettingsPresenter.SettingsView {

    @Override
    public void onSettingsLoaded() {

    }

    @Override
    public void onToggleChanged(boolean val) {

    }

    @Override
    public void onMessageText(String val) {

    }

}
