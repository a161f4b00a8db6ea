/*
 * Presenter for the game category screen. It fetches the category list, fetches one category's
 * games and saves the user's game picks, and each callback reports back to the public view field.
 */
package app.game.select;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.im.base.framework.util.LanguageUtil;
import app.resources.strings.CoreProvider;
import login.gameselect.view.GameCategoryView;

public class GameSelectListPresenter extends ActivityDelegateImpl implements GameCategoryView {

    public GameCategoryView.CategoryListener view;

    public GameSelectListPresenter(CategoryListener view) {
        this.view = view;
    }

    @Override
    public void showGameSelected(long groupId) {
        String languageKey = LanguageUtil.getLanguageKey(getAppContext());
        // The app language key goes with the request, and groupId is also held by the callback so
        // each result or error names its category.
        CoreProvider.getInstance().getGameModule().getCategoryGames(groupId, languageKey, new SelectedGameListCallback(this, getRouter(), groupId), true);
    }

    @Override
    public void showGameTags(List<String> list, List<String> listHero) {
        CoreProvider.getInstance().getUserGameModule().setUserGames(list, listHero, false, new RefreshUserGamesCallback(this, getRouter()));
    }

    @Override
    public void showEmptyState() {
        // Without a login, a login check is started, the view receives -65535 and no category
        // request is sent.
        if (!isUserLoggedIn(false)) {
            CoreProvider.getInstance().getLoginModule().checkLogin();
            if (view != null) {
                view.onCategoryRemoved(-65535);
            }
            return;
        }
        CoreProvider.getInstance().getGameModule().getGameCategoryList(new GameCategoryListCallback(this, getRouter()));
    }
}
