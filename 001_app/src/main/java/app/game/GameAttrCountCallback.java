/*
 * On a successful, non-null game-attribute response, stores the attributes and the new sequence
 * through the presenter and returns the response's iCount as an int. Otherwise it returns 0.
 */
package app.game;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.GameAttrListResponse;

public class GameAttrCountCallback extends AbstractResultCallback<GameAttrListResponse, Integer> {
    public final GameAssistantPresenter presenter;

    public GameAttrCountCallback(final GameAssistantPresenter presenter, final CacheHolder cacheHolder) {
        super(cacheHolder);
        this.presenter = presenter;
    }

    @Override
    public Integer transform(final int errorCode, final String errorMsg, final int cmdSeq, final GameAttrListResponse arg) {
        int itemCount = 0;
        if (errorCode == 0 && arg != null) {
            presenter.saveGameAttrs(arg);
            presenter.saveSelectSequence(arg.iNewSequence);
            // The count is read only after both saves, so an exception in either save stops it
            // from being returned.
            itemCount = (int) arg.iCount;
        }
        return itemCount;
    }
}
