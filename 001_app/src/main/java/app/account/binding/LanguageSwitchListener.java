package app.account.binding;

import app.callback.contact.ContactCallbackAdapter;
import app.game.storage.MingleConfig;

/**
 * Account listener of the language screen: drops the cached language config and forwards contact counts.
 */
public class LanguageSwitchListener extends ContactCallbackAdapter {
    private final LanguagePresenter presenter;

    public LanguageSwitchListener(LanguagePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Forwards the count only while a view is attached; after the view is cleared the count is
     * dropped.
     */
    @Override
    public void onContactCount(int am) {
        if (presenter.view != null) {
            presenter.view.onContactCount(am);
        }
    }

    /**
     * Despite the name, this clears only the stored language config entry and commits that change.
     */
    @Override
    public void clearContacts() {
        // Drop the cached language config
        MingleConfig.getInstance().remove2("language_config");
        MingleConfig.getInstance().commitChanges();
    }
}
