/*
 * Account listener registered by InviteHomePresenter.clearRecent that asks the home view to
 * refresh its invite badge whenever clearContacts fires.
 */
package app.account.binding;

import app.callback.contact.ContactCallbackAdapter;

/**
 * User info updates.
 */
public class HomeRefreshListener extends ContactCallbackAdapter {
    private final InviteHomePresenter presenter;

    public HomeRefreshListener(InviteHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void clearContacts() {
        // The base handling runs first.
        super.clearContacts();
        if (presenter.view != null) {
            presenter.view.refreshInviteBadge();
        }
    }
}
