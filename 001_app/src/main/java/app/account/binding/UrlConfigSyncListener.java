/*
 * Forwards URL config reply, retry and refresh events to BindAccountPresenter's view.
 * BindAccountPresenter.clearRecent registers one instance on both the URL config and connection
 * modules.
 */
package app.account.binding;

import app.listener.urlconfig.UrlConfigListenerImpl;

/**
 * All packs configuration loading callbacks.
 */
public class UrlConfigSyncListener extends UrlConfigListenerImpl {
    private final BindAccountPresenter presenter;

    public UrlConfigSyncListener(BindAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUrlConfigReply(int errCode, String errMsg) {
        // The base handling runs first; the view then receives only the error code, not errMsg.
        super.onUrlConfigReply(errCode, errMsg);
        if (presenter.view != null) {
            presenter.view.onUrlConfigReply(errCode);
        }
    }

    @Override
    public void onUrlConfigRetry(int count) {
        if (presenter.view != null) {
            presenter.view.onUrlConfigRetry(count);
        }
    }

    @Override
    public void onUrlConfigRefresh() {
        if (presenter.view != null) {
            presenter.view.onUrlConfigRefresh();
        }
    }
}
