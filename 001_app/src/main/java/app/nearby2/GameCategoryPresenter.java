/*
 * Loads game category pages of 20 from the game assistant module, keeping the paging offset in
 * iSkip. Each request creates a GameCategoryListCallback, which writes the next offset back
 * through setSkip and forwards results to the listener.
 */
package app.nearby2;

import com.syvitia.android.im.core.model.GameCategory;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class GameCategoryPresenter extends ActivityDelegateImpl {
    public long iSkip = 0;
    public GameCategoryListener listener;

    public interface GameCategoryListener {
        void onError(int errCode, boolean refresh);

        void onLoaded(List<GameCategory> list, boolean hasMore);
    }

    public GameCategoryPresenter(GameCategoryListener listener) {
        this.listener = listener;
    }

    public static long getSkip(GameCategoryPresenter presenter) {
        return presenter.iSkip;
    }

    public static GameCategoryListener getListener(GameCategoryPresenter presenter) {
        return presenter.listener;
    }

    public void loadCategories(boolean refresh) {
        // A refresh restarts paging from offset 0. Otherwise the request continues from the offset
        // the last successful reply stored.
        if (refresh) {
            iSkip = 0;
        }
        CoreProvider.getInstance().getGameAssistantModule().loadGameCategoryPage(0, iSkip, 20,
                new GameCategoryListCallback(this, getRouter(), refresh));
    }

    public static long setSkip(GameCategoryPresenter presenter, long iSkip) {
        presenter.iSkip = iSkip;
        return iSkip;
    }

}
