/*
 * Reports the setUserGame result sent by GameSelectPresenter.updateGame when hasChecked is false,
 * passing the error code and false to onFollowResult. The response body is not read, and nothing
 * is sent when no listener is set.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.SetUserGameResponse;

public class SetUserGameFalseCallback extends CacheHolder<SetUserGameResponse> {
    public final GameSelectPresenter presenter;

    public SetUserGameFalseCallback(GameSelectPresenter presenter,
                                    RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent(int errCode, SetUserGameResponse ret) {
        if (presenter.getListener() != null) {
            presenter.getListener().onFollowResult(errCode, false);
        }
    }
}
