/*
 * Loads game categories and reports them to the CategoryListener given at construction, through a
 * GameCategoryCallback tied to this delegate's router reference. It also checks the current
 * account's identity flag using locally queried user info.
 */
package app.game.points.mvp;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class GameCategoryPresenter extends ActivityDelegateImpl {

    public CategoryListener callback;

    public GameCategoryPresenter(CategoryListener callback){
        this.callback = callback;
    }

    public boolean hasIdentityFlag(){
        String systemId = CoreProvider.getInstance().getAccountModule().getUserName();
        UserInfo info = CoreProvider.getInstance().getUserGameModule().queryUserInfo(systemId);
        if(info == null) return false;
        // Only the lowest bit matters: a flag of 3 gives true and 2 gives false. An unknown user
        // counts as not flagged.
        return (info.getIIdentityFlag() & 1L) != 0;
    }

    public void loadCategories(){
        CoreProvider.getInstance().getGameAssistantModule().loadGameCategoryPage(0, 0, 10, new GameCategoryCallback(this, getRouter()));
    }

    public interface CategoryListener {
        void onCategoriesLoaded(List<GameCategory> list);
    }

    public static CategoryListener getCallback(GameCategoryPresenter presenter){
        return presenter.callback;
    }
}
