/*
 * On a successful, non-null response, saves the categories and then records iNewSeq as the
 * category sequence. The response is forwarded to the superclass afterward in every case.
 */
package app.game;

import app.db.convert.ResultCodeCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.GetGameCategoryListResponse;

public class GameCategorySaveCallback extends ResultCodeCallback<GetGameCategoryListResponse> {

    public final GameAssistantPresenter presenter;

    public GameCategorySaveCallback(final GameAssistantPresenter presenter, final CacheHolder cacheHolder) {
        super(cacheHolder);
        this.presenter = presenter;
    }

    @Override
    public void onResponse(final int errorCode, final String errorMsg, final int cmdSeq, final GetGameCategoryListResponse arg) {
        if (errorCode == 0 && arg != null) {
            // Categories are written before the sequence, so the stored sequence advances only
            // after the data it covers has been saved.
            presenter.saveGameCategories(arg);
            presenter.saveCategorySequence(arg.iNewSeq);
        }
        super.onResponse(errorCode, errorMsg, cmdSeq, arg);
    }

}
