/*
 * Presenter for tag selection. It loads AI tags, saves chosen tags and game details, follows users
 * and refreshes account info, and each request carries a callback that reports to the public view
 * field. The requesting flag links hideLoading to GameSelectAccountListener, which clearRecent
 * registers after the superclass call and which reports the refresh outcome once.
 */
package app.game.select;

import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.login2.AccountModule;
import app.login2.UserInfoBuilder;
import login.gameselect.view.GameSelectView;

public class GameSelectPresenter extends ActivityDelegateImpl implements GameSelectView {

    public TagView view;
    /**
     * Set by hideLoading just before the account fetch and cleared by GameSelectAccountListener
     * after it reports. While false, that listener ignores account events.
     */
    public boolean requesting;

    public GameSelectPresenter(TagView view) {
        this.view = view;
    }

    @Override
    public void showLoading() {
        CoreProvider.getInstance().getUserGameModule().getAiTags(new AiTagGetCallback(this, getRouter()));
    }

    @Override
    public void clearRecent() {
        super.clearRecent();
        addRequest(CoreProvider.getInstance().getAccountModule(), new GameSelectAccountListener(this));
    }

    @Override
    public void showTags(List<String> list) {
        CoreProvider.getInstance().getContactModule().followUsers(list, true, new IntegerCallback(this, getRouter()));
    }

    @Override
    public void showSelectedTags(List<String> list) {
        CoreProvider.getInstance().getUserGameModule().setUserAiTags(list, new UserAiTagSetCallback(this, getRouter()));
    }

    @Override
    public void hideLoading() {
        // When not logged in, the view gets -65534 at once, and neither the flag nor an account
        // fetch is touched.
        if (!CoreHolder.getOrCreate().getLoginModule().isLogined()) {
            if (view != null) {
                view.onTagDeselected(-65534);
            }
            return;
        }
        requesting = true;
        AccountModule accountModule = CoreProvider.getInstance().getAccountModule();
        UserInfoBuilder builder = new UserInfoBuilder();
        // The builder is marked for update before fetchAccountInfo, and the outcome arrives
        // through the registered account listener rather than a callback.
        builder.markUpdateFlag();
        accountModule.fetchAccountInfo(builder);
    }

    @Override
    public void showGameDetails(List<SelectGameDetail> list) {
        CoreProvider.getInstance().getUserGameModule().setUserGamesFromDetails(list, false, new SetUserGamesCallback(this, getRouter()));
    }
}
