/*
 * Delivers a game pack list response to the GamePackPresenter's view. A non-null response with
 * error code zero goes to onSuccess, and anything else goes to onError with the code. Nothing
 * happens once the view is null.
 */
package app.account.binding;

import com.syvitia.android.im.core.response.GetGamePackListResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * @des GetGamePackListResp的获取回调事件
 */

public class GamePackListCallback extends CacheHolder<GetGamePackListResp> {
    public final GamePackPresenter presenter;

    public GamePackListCallback(GamePackPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(final int errorCode, final GetGamePackListResp resp) {
        if (GamePackPresenter.getView(presenter) == null) {
            return;
        }

        if (errorCode == 0 && resp != null) {
        	GamePackPresenter.getView(presenter).onSuccess(resp);
        } else{
        	GamePackPresenter.getView(presenter).onError(errorCode);
        }
    }
}
