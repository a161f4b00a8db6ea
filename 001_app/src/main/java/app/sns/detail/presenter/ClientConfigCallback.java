/*
 * Relays a client-config reply to the view's onShareUrlResult, along with the Runnable given at
 * construction.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.GetClientConfigResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ClientConfigCallback extends CacheHolder<GetClientConfigResp> {
    private final SnsDetailPresenter presenter;

    private final Runnable onDone;

    public ClientConfigCallback(SnsDetailPresenter presenter, RefTracker ref,
                                Runnable onDone) {
        super(ref);
        this.presenter = presenter;

        this.onDone = onDone;
    }

    @Override
    public void onEvent2(int code, GetClientConfigResp info) {
        // A null reply yields a null description, but the code and onDone still reach the view.
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).onShareUrlResult(code, info != null ? info.pcConfigDesc : null, onDone);
        }
    }
}
