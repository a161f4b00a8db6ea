/*
 * Link-module listener for PcLinkPresenter. An error event passes its code and message to the
 * view's onLinkError. A refresh stores the presenter's linkId on the current account, sets the
 * sync flag, saves the record, resets the account cache, and only then calls onLinked.
 */
package app.account.binding;

import com.syvitia.im.core.dao.model.AccountInfo;

import app.callback.contact.ContactCallback;
import app.resources.strings.CoreProvider;

public class PcLinkCallback implements ContactCallback {
    private final PcLinkPresenter presenter;

    public PcLinkCallback(PcLinkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onContactsLoaded(int nCod, String message) {
        PcLinkPresenter.PcLinkView view = presenter.view;
        if (view != null) {
            view.onLinkError(nCod, message);
        }
    }

    @Override
    public void onRefresh() {
        // getCurrentAccount must return a record, since it is used at once.
        AccountInfo user = CoreProvider.getInstance().getAccountModule().getCurrentAccount();
        user.setPcLinkId(PcLinkPresenter.getLinkId(presenter));
        presenter.setSyncEnabled();
        user.update();
        CoreProvider.getInstance().getAccountModule().resetAccountCache();
        PcLinkPresenter.PcLinkView view = presenter.view;
        if (view != null) {
            view.onLinked();
        }
    }
}
