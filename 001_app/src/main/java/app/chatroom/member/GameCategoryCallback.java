/*
 * Turns a game-category response into the flat, sectioned list that GameSelectPresenter's view
 * shows. Each category becomes a type-3 bean, keyed by its iGameBelongId and filed by
 * iRecommendWeight into one of the presenter's two maps. The shared game list is then cleared and
 * rebuilt from both maps, with a header bean in front of each non-empty section. The presenter's
 * page skip is taken from the response, and the view hears of success or failure only when it is
 * still attached.
 */
package app.chatroom.member;

import com.syvitia.android.fenbevo.ui.union.model.UnionSelectGameBean;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.im.core.response.GetGameCategoryListResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GameCategoryCallback extends CacheHolder<GetGameCategoryListResponse> {

    private final GameSelectPresenter presenter;
    private final boolean isRefresh;

    public GameCategoryCallback(GameSelectPresenter presenter, RefTracker router, boolean isRefresh) {
        super(router);
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onEvent2(int status, GetGameCategoryListResponse response) {
        if (status == 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0, size = response.ptGameCategoryList.length; i < size; i++) {
                GameCategory res = response.ptGameCategoryList[i];
                UnionSelectGameBean itemBean = new UnionSelectGameBean();
                itemBean.gameCategory = res;
                itemBean.type = 3;
                // Weights above 10000 go to the game map and all others to the selected map. For
                // example, weight 10001 lands in the first section and exactly 10000 in the
                // second. Keys are the id as a string, so a repeated id replaces the earlier bean.
                if (res.iRecommendWeight > 10000) {
                    GameSelectPresenter.getGameMap(presenter).put(String.valueOf(res.iGameBelongId), itemBean);
                } else {
                    GameSelectPresenter.getSelectedMap(presenter).put(String.valueOf(res.iGameBelongId), itemBean);
                }
                sb.append(res.iGameBelongId).append(",");
            }
            // Only the list is cleared, not the maps, so entries from earlier responses stay in
            // them and the list is rebuilt from everything gathered so far.
            GameSelectPresenter.getGameList(presenter).clear();
            if (GameSelectPresenter.getGameMap(presenter).size() > 0) {
                UnionSelectGameBean gameCategory = new UnionSelectGameBean();
                gameCategory.type = 1;
                GameSelectPresenter.getGameList(presenter).add(gameCategory);
                GameSelectPresenter.getGameList(presenter).addAll(GameSelectPresenter.getGameMap(presenter).values());
            }
            if (GameSelectPresenter.getSelectedMap(presenter).size() > 0) {
                UnionSelectGameBean gameCategory = new UnionSelectGameBean();
                gameCategory.type = 2;
                GameSelectPresenter.getGameList(presenter).add(gameCategory);
                GameSelectPresenter.getGameList(presenter).addAll(GameSelectPresenter.getSelectedMap(presenter).values());
            }
            boolean update = false;
            // update is true only when the server's next skip differs from the stored one, for
            // example stored 0 and iNextSkip 20.
            if (GameSelectPresenter.getPageSkip(presenter) != response.iNextSkip) {
                update = true;
                GameSelectPresenter.setPageSkip(presenter, response.iNextSkip);
            }
            if (GameSelectPresenter.getView(presenter) != null) {
                GameSelectPresenter.getView(presenter).onGameListLoaded(GameSelectPresenter.getGameList(presenter), update);
            }
        } else {
            if (GameSelectPresenter.getView(presenter) != null) {
                GameSelectPresenter.getView(presenter).onGameListFailed(status, isRefresh);
            }
        }
    }
}
