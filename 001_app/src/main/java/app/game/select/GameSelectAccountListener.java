/*
 * Completes the account refresh that GameSelectPresenter.hideLoading starts. It is registered in
 * clearRecent and, only while the presenter's requesting flag is set, sends one code to
 * onTagDeselected and then clears the flag.
 */
package app.game.select;

import com.syvitia.im.core.dao.model.AccountInfo;

import app.resources.strings.CoreProvider;
import app.callback.contact.ContactCallbackAdapter;

public class GameSelectAccountListener extends ContactCallbackAdapter {

    private final GameSelectPresenter presenter;

    public GameSelectAccountListener(GameSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void clearContacts() {
        // The check plus the reset below make sure each refresh is reported once, and that events
        // with no refresh pending are dropped.
        if (presenter.requesting) {
            // A status of 0x20010 masks to 0 and reports 0, 0x10000 reports -2, and a missing
            // account info also reports -2.
            AccountInfo info = CoreProvider.getInstance().getAccountInfo();
            // Reports 0 unless the account status carries flag 0x10000
            if (info != null && (info.getStatus() & 0x10000) == 0) {
                if (presenter.view != null) {
                    presenter.view.onTagDeselected(0);
                }
            } else {
                if (presenter.view != null) {
                    presenter.view.onTagDeselected(-2);
                }
            }
            presenter.requesting = false;
        }
    }

    @Override
    public void onContactCount(int n) {
        if (presenter.requesting) {
            if (presenter.view != null) {
                presenter.view.onTagDeselected(n);
            }
            presenter.requesting = false;
        }
    }
}
