/*
 * Turns a tap on a game in the all-games head view into opening that game's news screen with its
 * name, icon, belong id and follow flag; category and more taps do nothing.
 */
package app.news.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.news.NewsAllGamesFragment;
import com.syvitia.android.fenbevo.ui.news.NewsGameActivity;
import com.syvitia.android.fenbevo.ui.news.NewsGameHeadView;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;

public class AllGamesHeadListener implements NewsGameHeadView.Callback {
    public final NewsAllGamesFragment owner;

    public AllGamesHeadListener(NewsAllGamesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGameClicked(GameCategoryContentInfo gameInfo) {
        // Uses the default name when the name is null or empty.
        String strName = TextUtils.isEmpty(gameInfo.getStrName()) ? gameInfo.getStrDefaultName() : gameInfo.getStrName();
        NewsGameActivity.start(owner.getActivity(),
                2,
                strName,
                gameInfo.getStrIconThumb(),
                gameInfo.getIGameBelongId(),
                gameInfo.getIIsFollowed());
    }

    @Override
    public void onCategorySelected(int type) {
    }

    @Override
    public void onMoreClicked() {
    }
}
