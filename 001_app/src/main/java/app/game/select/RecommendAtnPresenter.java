/*
 * Presenter for the recommendation screen. It loads recommendations, follows chosen users, saves
 * game picks and refreshes account info, and each callback routes its result to the public view
 * field. The requesting flag ties hideLoading to GameListAccountListener, which clearRecent
 * registers and which reports once per refresh.
 */
package app.game.select;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.login2.AccountModule;
import app.login2.UserInfoBuilder;
import login.gameselect.view.RecommendView;

public class RecommendAtnPresenter extends ActivityDelegateImpl implements RecommendView{

    public RecommendView.RecommendListener view;
    /**
     * True from the moment hideLoading starts a fetch until GameListAccountListener reports its
     * outcome. While it is false, that listener stays silent.
     */
    public boolean requesting;

    public RecommendAtnPresenter(RecommendListener view) {
        this.view = view;
    }

    @Override
    public void clearRecent() {
        super.clearRecent();
        addRequest(CoreProvider.getInstance().getAccountModule(), new GameListAccountListener(this));
    }

    @Override
    public void showTags(List<String> list) {
        CoreProvider.getInstance().getFollowModule().followUsers(list, true, new CountCallback(this, getRouter()));
    }

    @Override
    public void showGameTags(List<String> list, List<String> listHero) {
        CoreProvider.getInstance().getUserGameModule().setUserGames(list, listHero, false, new SaveUserGamesCallback(this, getRouter()));
    }

    @Override
    public void hideLoading() {
        // Login state is read from the session here. When it is absent, the view gets -65534 and
        // there is no fetch and no flag change.
        if (!CoreHolder.getOrCreate().getSession().isLogined()) {
            if (view != null) {
                view.onRecommendDeselected(-65534);
            }
            return;
        }
        requesting = true;
        AccountModule accountModule = CoreProvider.getInstance().getAccountModule();
        UserInfoBuilder builder = new UserInfoBuilder();
        builder.markUpdateFlag();
        accountModule.fetchAccountInfo(builder);
    }

    @Override
    public void showEmptyState() {
        CoreProvider.getInstance().getUserGameModule().getRecommendAtn(new RecommendAtnCallback(this, getRouter()));
    }
}
