/*
 * Turns a page of game categories into list beans and splits them by recommend weight into the
 * presenter's two maps. It then rebuilds the flat recommend list, putting a header bean before
 * each non-empty group, and reports it. On a failed reply it only tells the listener the error
 * code and whether the request was a refresh.
 */
package app.chatroom.roommanage;

import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomSelectGameBean;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.im.core.response.GetGameCategoryListResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GameCategoryListCallback extends CacheHolder<GetGameCategoryListResponse> {

    public final ChatRoomSelectGamePresenter presenter;
    public final boolean refresh;

    public GameCategoryListCallback(ChatRoomSelectGamePresenter presenter, RefTracker router, boolean refresh) {
        super(router);
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onEvent2(int errCode, GetGameCategoryListResponse response) {
        // Only errCode 0 counts as success; any other code skips every state change.
        if (errCode == 0) {
            boolean isEnd = false;

            for (int i = 0; i < response.ptGameCategoryList.length; i++) {
                final GameCategory category = response.ptGameCategoryList[i];

                ChatRoomSelectGameBean game = new ChatRoomSelectGameBean();
                game.gameCategory = category;
                game.type = 3;

                // A weight above 10000 goes to gameMap, and 10000 or less goes to otherGameMap.
                // For example, 10001 lands in gameMap and 10000 in otherGameMap.
                if (category.iRecommendWeight > 10000) {
                    presenter.getGameMap().put(String.valueOf(category.iGameBelongId), game);
                } else {
                    presenter.getOtherGameMap().put(String.valueOf(category.iGameBelongId), game);
                }
            }

            // The list is rebuilt from both maps on every page, so it holds every page loaded
            // since the last refresh. Example: two entries in gameMap and three in otherGameMap
            // give [type 1, g1, g2, type 2, o1, o2, o3].
            presenter.getRecommendList().clear();
            if (presenter.getGameMap().size() > 0) {
                ChatRoomSelectGameBean game = new ChatRoomSelectGameBean();
                game.type = 1;

                presenter.getRecommendList().add(game);
                presenter.getRecommendList().addAll(presenter.getGameMap().values());
            }

            if (presenter.getOtherGameMap().size() > 0) {
                ChatRoomSelectGameBean game = new ChatRoomSelectGameBean();
                game.type = 2;

                presenter.getRecommendList().add(game);
                presenter.getRecommendList().addAll(presenter.getOtherGameMap().values());
            }

            // isEnd becomes true only when the reply moves the offset. With skip 0 and iNextSkip
            // 20, it stores 20 and reports true; a following reply that repeats 20 reports false
            // and keeps 20.
            if (presenter.getGameSkip() != response.iNextSkip) {
                presenter.setGameSkip(response.iNextSkip);
                isEnd = true;
            }

            if (presenter.getListener() != null) {
                presenter.getListener().onGamesLoaded(presenter.getRecommendList(), isEnd);
            }
        } else {
            if (presenter.getListener() != null) {
                presenter.getListener().onGamesError(errCode, refresh);
            }
        }
    }
}
