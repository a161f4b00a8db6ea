/*
 * Presenter behind GameCategoryView. Each action calls a module obtained from CoreProvider and
 * passes a handler built with this presenter and its router, and the handlers report back through
 * listener. Follow changes go to the user game module. Game list, selected-game and module-list
 * loads go to the game and news modules.
 */
package app.info.reply;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.ui.util.LanguageUtils;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import news.info.view.GameCategoryView;

import java.util.List;

public class GameSelectPresenter extends ActivityDelegateImpl implements GameCategoryView {
    public GameCategoryView.CategoryCallback listener;
    /**
     * getSelectedGames returns this field as it stands; no method in this class assigns it.
     */
    public List<SelectGameDetail> gameList;

    public GameSelectPresenter(GameCategoryView.CategoryCallback listener) {
        this.listener = listener;
    }

    public GameCategoryView.CategoryCallback getListener() {
        return listener;
    }

    @Override
    public boolean hasSelectedGames() {
        return CoreProvider.getInstance().getGameModule().hasSelectedGames();
    }

    @Override
    public void refreshGames() {
        loadGameList();
    }

    @Override
    public void updateGame(final long categoryId, final String gamesIds, final long category, final boolean hasChecked) {
        // When hasChecked is false, setUserGame is sent with false and the result arrives as
        // onFollowResult(code, false). When it is true, the category is cancelled and the result
        // arrives as onFollowResult(code, true).
        if (!hasChecked) {
            CoreProvider.getInstance().getUserGameModule().setUserGame(categoryId,gamesIds, category,false, new SetUserGameFalseCallback(this, getRouter()));
        } else {
            CoreProvider.getInstance().getUserGameModule().cancelUserGame(categoryId, new SetUserGameTrueCallback(this, getRouter()));
        }
    }

    @Override
    public void onNoData() {
        // When the view reports no data, the news module list is loaded, not the game list.
        CoreProvider.getInstance().getNewsModule().loadModuleList(new ModuleLoadHandler(this, getRouter()));
    }

    public final void loadGameList() {
        // The language here comes from the news module, while followGame derives its key from the
        // app context through LanguageUtils.
        String  status = CoreProvider.getInstance().getNewsModule().getLanguage();
        CoreProvider.getInstance().getGameModule().loadGameList(false,status, new GameCategoryLoadHandler(this, getRouter()));
    }

    @Override
    public List<SelectGameDetail> getSelectedGames() {
        return gameList;
    }

    @Override
    public void followGame(long gameId) {
        String lang = LanguageUtils.getLanguageKey(getAppContext());
        CoreProvider.getInstance().getGameModule().loadSelectedGames(gameId, lang, new SelectedGameLoadHandler(this, getRouter()),true);
    }
}
