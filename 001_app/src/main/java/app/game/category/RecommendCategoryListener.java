/*
 * Acts on clicks from the recommend list. A category click logs an analytics event and opens the
 * game profile with the category's id, followed flag, localized name and icon. A follow click
 * allows one request at a time. It marks the game selected in the adapter, then either reports the
 * game straight to the fragment or asks the presenter to load games.
 */
package app.game.category;

import app.analytics2.IGGAgent;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.main.game.community.RecommendAttentionFragment;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;

import app.chat.room.CategoryName;
import app.parse.util.ToastUtil;

public class RecommendCategoryListener implements RecommendAttentionAdapter.RecommendItemListener {
    private final RecommendAttentionFragment fragment;

    public RecommendCategoryListener(RecommendAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoryClick(GameCategory gameCategory) {
        IGGAgent.getInstance().onEvent("07030003");
        String gameName = CategoryName.getLocalizedName(gameCategory);
        GameProfileActivityNew.start(RecommendAttentionFragment.getHostContext(fragment), 1, gameCategory.iGameBelongId, gameCategory.iIsFollowed == 1, gameName, gameCategory.tIconThumb.pcBuff);
    }

    @Override
    public void onFollowClick(int position, GameCategory gameCategory) {
        //Add a statistical note!
        if (gameCategory.iIsFollowed != 1) {
            // The position is recorded only when the game is not yet followed.
            IGGAgent.getInstance().onEvent("04010303");
            RecommendAttentionFragment.setFollowPosition(fragment, position);
        }
        //When you limit the load, you can only operate one follow at a time
        if (RecommendAttentionFragment.getAdapter(fragment).hasSelection()) {
            // While any selection remains in the adapter, another follow click only shows a toast.
            ToastUtil.showResShort(R.string.follow_loading_toast);
        } else {
            RecommendAttentionFragment.getAdapter(fragment).addSelectionAndRefresh(String.valueOf(gameCategory.iGameBelongId));
            if (gameCategory.iIsSimpleServer == 1 && gameCategory.iIsFollowed == 1) {
                // A followed game with iIsSimpleServer 1 skips the presenter and goes straight to
                // onSelectGameListLoaded with a null list.
                fragment.onSelectGameListLoaded(gameCategory.iGameBelongId, position, null);
            } else {
                CategoryPresenter categoryPresenter = (CategoryPresenter) RecommendAttentionFragment.getFollowPresenter(fragment);
                // The last argument is true when the game is not yet followed.
                categoryPresenter.loadGames(gameCategory.iGameBelongId, position, gameCategory.iIsFollowed != 1);
            }
        }
    }
}
