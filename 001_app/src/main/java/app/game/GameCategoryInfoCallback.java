/*
 * On a successful, non-null response, stores category contents through the presenter. It then
 * clears the presenter's shared dataLoaded flag and forwards to the superclass handler.
 */
package app.game;

import app.db.convert.ResultCodeCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.GetGameCategoryListForInfoResponse;

public class GameCategoryInfoCallback extends ResultCodeCallback<GetGameCategoryListForInfoResponse> {

    public final GameAssistantPresenter presenter;

    public GameCategoryInfoCallback(final GameAssistantPresenter presenter, final CacheHolder cacheHolder) {
        super(cacheHolder);
        this.presenter = presenter;
    }

    @Override
    public void onResponse(final int errorCode, final String errorMsg, final int cmdSeq, final GetGameCategoryListForInfoResponse arg) {
        if (errorCode == 0 && arg != null) {
            presenter.saveGameCategoryContents(arg);
        }
        // The flag is cleared on every response, success or failure, and before the superclass
        // runs, so anything triggered there already sees it as false.
        presenter.dataLoaded = false;
        super.onResponse(errorCode, errorMsg, cmdSeq, arg);
    }
}
