/*
 * Presenter for picking a game for a union room. It pages through either the full game list or
 * game search results, and hands each page to GameCategoryCallback or SearchGameCallback, which
 * reach this object's maps and lists through the static accessors at the bottom. Choosing a game
 * first registers gameLoadCallback with the union module and then asks the module to set the
 * room's game, so that listener hears the outcome.
 */
package app.chatroom.member;

import android.text.TextUtils;

import app.chat.room.CategoryName;
import app.callback.union.UnionAdapter;
import app.chatroom.union.UnionModule;
import app.game.storage.MingleConfig;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.union.member2.UnionSelectGameView;
import app.union.member2.UnionSelectGameView.UnionSelectGameCallback;

import com.syvitia.android.fenbevo.ui.union.model.UnionSelectGameBean;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.module.search.NetSearchType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GameSelectPresenter extends ActivityDelegateImpl implements UnionSelectGameView {
    
    public UnionSelectGameCallback                       view;
    /**
     * Created once per presenter, so every selectGame call registers this same instance with the
     * union module.
     */
    public UnionAdapter gameLoadCallback = new UnionEventListener2(this);
    
    public LinkedHashMap<String, UnionSelectGameBean>    gameMap;
    public LinkedHashMap<String, UnionSelectGameBean>    selectedMap;
    public List<UnionSelectGameBean>                     gameList;
    /**
     * Offset sent to loadGameList; a clearing call resets it to 0, otherwise the current value is
     * sent as it is.
     */
    public long                                          iSkip        = 0;
    public List<UnionSelectGameBean>                     searchList;
    /**
     * Offset sent with the next game search; reset together with searchList when a search starts
     * over.
     */
    public int searchSkip = 0;
    
    public GameSelectPresenter(UnionSelectGameCallback view) {
        this.view = view;
        setResumeEnabled(false);
        gameMap = new LinkedHashMap<>();
        selectedMap = new LinkedHashMap<>();
        gameList = new ArrayList<>();
        searchList = new ArrayList<>();
    }
    
    @Override
    public SelectGameDetail getGameDetailByName(String name) {
        return CoreProvider.getInstance().getGameModule().getGameDetailByName(name);
    }
    
    @Override
    public List<UnionSelectGameBean> getSelectedGames() {
        return gameList;
    }
    
    @Override
    public SelectGameDetail getGameDetail(long gameBelongId) {
        return CoreProvider.getInstance().getGameModule().getGameDetail(gameBelongId, null, MingleConfig.getLanguageCode());
    }
    
    @Override
    public void setGameSelected(boolean clear, String key) {
        // An empty or null key means browsing, 20 games at a time from iSkip; any other key runs a
        // game search from searchSkip. With clear set, that mode's offset and collections are
        // reset before the request goes out.
        if (TextUtils.isEmpty(key)) {
            if (clear) {
                iSkip = 0;
                gameMap.clear();
                selectedMap.clear();
            }
            // The clear flag is also passed to the callback along with the request.
            CoreProvider.getInstance().getGameModule().loadGameList(0, iSkip, 20, new GameCategoryCallback(this, getRouter(), clear));
        } else {
            if (clear) {
                searchSkip = 0;
                searchList.clear();
            }
            CoreProvider.getInstance().getSearchModule().search(key, searchSkip, NetSearchType.SEARCH_GAME, 0, 0, new SearchGameCallback(this, getRouter(), clear));
        }
    }
    
    @Override
    public void selectGame(long roomId, GameCategory item) {
        // A null item only refreshes the view; a logged-out user gets onGamesFinished and nothing
        // is sent.
        if (item != null) {
            if (isUserLoggedIn(false)) {
                UnionModule unionModule = CoreProvider.getInstance().getUnionModule();
                unionModule.addCallback(gameLoadCallback);
                // The game is given by its belong id, its localized category name and its
                // thumbnail icon buffer; the two other arguments are null.
                unionModule.setUnionGame(roomId, item.iGameBelongId, CategoryName.getLocalizedName(item), null, item.tIconThumb.pcBuff, null);
            } else if (view != null) {
                view.onGamesFinished();
            }
        } else {
            if (view != null) {
                view.onGamesRefreshed();
            }
        }
    }
    

    /**
     * These static accessors let the callback classes in this package read and replace the
     * presenter's fields directly.
     */
    public static List<UnionSelectGameBean> getGameList(GameSelectPresenter o) {
        return o.gameList;
    }

    public static LinkedHashMap<String, UnionSelectGameBean> getGameMap(GameSelectPresenter o) {
        return o.gameMap;
    }

    public static List<UnionSelectGameBean> getSearchList(GameSelectPresenter o) {
        return o.searchList;
    }

    public static LinkedHashMap<String, UnionSelectGameBean> getSelectedMap(GameSelectPresenter o) {
        return o.selectedMap;
    }

    public static UnionSelectGameCallback getView(GameSelectPresenter o) {
        return o.view;
    }

    public static void setGameList(GameSelectPresenter o, List<UnionSelectGameBean> value) {
        o.gameList = value;
    }
}
