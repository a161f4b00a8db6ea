/*
 * Callback for an AskObjectOpResponse that keeps the SnsPresenter it was built for and hands the
 * RefTracker to CacheHolder through its constructor.
 */
package app.feed.askobject;

import com.syvitia.android.im.core.response.AskObjectOpResponse;

import app.ref.RefTracker;
import app.listener.CacheHolder;

public class AskObjectOpPrimaryCallback extends CacheHolder<AskObjectOpResponse> {
    public final SnsPresenter presenter;

    /**
     * Both arguments are stored or passed on as given; neither is checked for null.
     */
    public AskObjectOpPrimaryCallback(SnsPresenter presenter, RefTracker cb) {
        super(cb);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, AskObjectOpResponse response) {

    }
}
