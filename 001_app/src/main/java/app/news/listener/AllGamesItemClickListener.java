/*
 * Opens the game page for the tapped row of the all-games list. The item at the tapped position is
 * read from the fragment's adapter and given a display name, and its icon, owning-game id and
 * follow flag go to NewsGameActivity.start along with the value 2. Long presses are not consumed.
 */
package app.news.listener;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsAllGamesFragment;
import com.syvitia.android.fenbevo.ui.news.NewsGameActivity;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class AllGamesItemClickListener implements BaseListAdapter.ItemClickListener {
    public final NewsAllGamesFragment fragment;

    public AllGamesItemClickListener(NewsAllGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position must be a valid index into the adapter's current items, and those items
        // must be GameCategoryContentInfo, or the get or the cast throws.
        GameCategoryContentInfo selectedItem = (GameCategoryContentInfo) NewsAllGamesFragment.getAdapter(fragment).getItems().get(position);

        // An item whose name is null or empty shows its default name instead.
        String displayName = TextUtils.isEmpty(selectedItem.getStrName()) ? selectedItem.getStrDefaultName() :
                selectedItem.getStrName();

        NewsGameActivity.start(fragment,
                2,
                displayName,
                selectedItem.getStrIconThumb(),
                selectedItem.getIGameBelongId().longValue(),
                selectedItem.getIIsFollowed().booleanValue());
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
