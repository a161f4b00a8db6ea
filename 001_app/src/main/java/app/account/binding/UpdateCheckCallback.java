/*
 * Shows the update badge on the invite home view when an update check reports a new version.
 */
package app.account.binding;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UpdateCheckCallback extends CacheHolder<Boolean> {
    private final InviteHomePresenter presenter;

    public UpdateCheckCallback(InviteHomePresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, Boolean isNewVersion) {
        // A null or false result, or any non-zero errCode, leaves the view untouched.
        if (errCode == 0 && isNewVersion != null && isNewVersion) {
            presenter.view.showUpdateBadge();
        }
    }
}
