/*
 * Saves game categories from a successful, non-null response and returns the response itself
 * unchanged.
 */
package app.game;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.GetGameCategoryListResponse;

public class GameCategoryCallback extends IdentityResultCallback<GetGameCategoryListResponse> {

    public final GameAssistantPresenter presenter;
    public final long parentId;

    public GameCategoryCallback(final GameAssistantPresenter presenter, final CacheHolder cacheHolder, final long parentId) {
        super(cacheHolder);
        this.presenter = presenter;
        this.parentId = parentId;
    }

    @Override
    public GetGameCategoryListResponse transform(final int errorCode, final String errorMsg, final int cmdSeq, final GetGameCategoryListResponse arg) {
        if (errorCode == 0 && arg != null) {
            if (parentId == 0) {
                // A top-level fetch (parentId 0) wipes the whole category table first, so its
                // result replaces the stored set. A child fetch only adds to or replaces rows.
                presenter.getNewGameCategoryDao().deleteAll();
            }
            presenter.saveGameCategories(arg);
        }

        // The superclass transform runs even on failure. Its return value is ignored, and arg is
        // returned as received.
        super.transform(errorCode, errorMsg, cmdSeq, arg);
        return arg;
    }
}
