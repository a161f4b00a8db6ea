/*
 * Routes a tap on a head view row to the head view's callback: a game row opens that game, and any
 * other position selects a category. Nothing happens when no callback is set.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsGameHeadView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class GameHeadItemClickListener implements BaseListAdapter.ItemClickListener {
    public final NewsGameHeadView owner;

    public GameHeadItemClickListener(NewsGameHeadView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int pos) {
        if (NewsGameHeadView.getCallback(owner) != null) {
            // A position at or beyond the item count calls onCategorySelected(2) instead of
            // onGameClicked. For example, with 4 games, position 4 selects the category.
            if (pos >= NewsGameHeadView.getAdapter(owner).getItems().size()) {
                NewsGameHeadView.getCallback(owner).onCategorySelected(2);
            } else {
                NewsGameHeadView.getCallback(owner).onGameClicked(NewsGameHeadView.getAdapter(owner).getItems().get(pos));
            }
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
