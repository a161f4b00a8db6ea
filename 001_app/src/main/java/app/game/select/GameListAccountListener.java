/*
 * Completes the account refresh that RecommendAtnPresenter.hideLoading starts. It is registered
 * with the account module in clearRecent and reports one code to onRecommendDeselected only while
 * the presenter's requesting flag is set, then clears that flag.
 */
package app.game.select;

import com.syvitia.im.core.dao.model.AccountInfo;

import app.resources.strings.CoreProvider;
import app.callback.contact.ContactCallbackAdapter;

public class GameListAccountListener extends ContactCallbackAdapter {

    private final RecommendAtnPresenter presenter;

    public GameListAccountListener(RecommendAtnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void clearContacts() {
        // Events that arrive with no refresh pending are ignored, and resetting the flag lets only
        // the first event per refresh reach the view.
        if (presenter.requesting) {
            // A status of 0x10001 masks to 0x10000 and yields -2, 0x0001 masks to 0 and yields 0,
            // and a null account info yields -2.
            AccountInfo info = CoreProvider.getInstance().getAccountInfo();
            // Reports 0 unless the account status carries flag 0x10000
            if (info != null && (info.getStatus() & 0x10000) == 0) {
                if (presenter.view != null) {
                    presenter.view.onRecommendDeselected(0);
                }
            } else {
                if (presenter.view != null) {
                    presenter.view.onRecommendDeselected(-2);
                }
            }
            presenter.requesting = false;
        }
    }

    @Override
    public void onContactCount(int n) {
        if (presenter.requesting) {
            if (presenter.view != null) {
                presenter.view.onRecommendDeselected(n);
            }
            presenter.requesting = false;
        }
    }
}
