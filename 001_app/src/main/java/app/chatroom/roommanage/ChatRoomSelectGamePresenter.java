/*
 * Loads the games a chat room can be tied to, either as paged category lists or as a network
 * search, and keeps both result sets for the view. onGameSaved picks the path from the search
 * text, resets that path's paging and cache on refresh, and sends the request with a callback.
 * That callback fills the presenter's collections and then calls the listener. Category pages
 * accumulate in gameMap and otherGameMap and are flattened into recommendList; search hits
 * accumulate in searchResults.
 */
package app.chatroom.roommanage;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomSelectGameBean;
import com.syvitia.im.core.module.search.NetSearchType;

import app.chatroom.view.ChatRoomGameView;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ChatRoomSelectGamePresenter extends ActivityDelegateImpl implements ChatRoomGameView {

    /**
     * The two paths keep independent offsets. The reply callbacks move them forward, and
     * onGameSaved only resets them to 0 on refresh.
     */
    public long iSkip = 0;
    public int searchSkip = 0;
    /**
     * These maps are keyed by the game belong id as a string. A category seen again replaces the
     * stored bean but keeps its first position.
     */
    public LinkedHashMap<String, ChatRoomSelectGameBean> gameMap;
    public LinkedHashMap<String, ChatRoomSelectGameBean> otherGameMap;
    public List<ChatRoomSelectGameBean> recommendList;
    public List<ChatRoomSelectGameBean> searchResults;
    public ChatRoomGameCallback listener;

    public ChatRoomSelectGamePresenter(ChatRoomGameCallback listener) {
        this.listener = listener;
        gameMap = new LinkedHashMap<>();
        otherGameMap = new LinkedHashMap<>();
        recommendList = new ArrayList<>();
        searchResults = new ArrayList<>();
    }

    @Override
    public List<ChatRoomSelectGameBean> getGames() {
        // This returns the flattened category list; search hits are kept apart in searchResults.
        return recommendList;
    }

    @Override
    public void onGameSaved(boolean refresh, String search) {
        if (TextUtils.isEmpty(search)) {
            if (refresh) {
                iSkip = 0;
                gameMap.clear();
                otherGameMap.clear();
            }

            // This requests 20 categories from offset iSkip. recommendList is not cleared here,
            // because GameCategoryListCallback rebuilds it from the maps.
            CoreProvider.getInstance().getGameAssistantModule().loadGameCategoryPage(0, iSkip, 20,
                new GameCategoryListCallback(this, getRouter(), refresh));
        } else {
            // A refresh here clears only the search state; the category maps and recommendList
            // stay as they were.
            if (refresh) {
                searchSkip = 0;
                searchResults.clear();
            }

            CoreProvider.getInstance().getSearchModule().searchNet(search,
                searchSkip, NetSearchType.SEARCH_GAME, 0, 0,
                new GameSearchCallback(this, getRouter(), refresh));
        }
    }

    LinkedHashMap<String, ChatRoomSelectGameBean> getGameMap() {
        return gameMap;
    }

    List<ChatRoomSelectGameBean> getRecommendList() {
        return recommendList;
    }

    LinkedHashMap<String, ChatRoomSelectGameBean> getOtherGameMap() {
        return otherGameMap;
    }

    List<ChatRoomSelectGameBean> getSearchResults() {
        return searchResults;
    }

    long getGameSkip() {
        return iSkip;
    }

    ChatRoomGameCallback getListener() {
        return listener;
    }

    public void setGameSkip(long iSkip) {
        this.iSkip = iSkip;
    }

    public void setSearchSkip(int iSkip) {
        this.searchSkip = iSkip;
    }
}
