/*
 * Binds recommended game items into a feed grid. The list comes from
 * HistoryRecommendHeadView.b(headView), and getItemCount reads the same list. Each cell gets the
 * game avatar, a formatted count, the display name and a click listener that opens the game.
 */
package app.ui.history.recommend;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.home.view.HistoryRecommendHeadView;
import com.pelvobex.appres.view.CommonFeed2_3;

import app.game.category.model.GameItem;
import app.parse.util.StringUtils;

public class HistoryRecommendAdapter implements CommonFeed2_3.FeedBinder {

    public final HistoryRecommendHeadView headView;

    public HistoryRecommendAdapter(HistoryRecommendHeadView headerView) {
        this.headView = headerView;
    }

    @Override
    public void bindViewHolder(CommonFeed2_3.FeedViewHolder viewHolder, int position) {
        // The cast requires every list entry to be a GameItem, and position must stay below the
        // size getItemCount reports.
        GameItem gameItem = (GameItem) HistoryRecommendHeadView.b(headView).get(position);
        viewHolder.avatarView.setAvatarGame(gameItem.getName());
        long playCount = gameItem.getCount();
        // A zero count hides the label with INVISIBLE so the cell keeps its layout space. Non-zero
        // counts go through formatFileSize.
        if (playCount != 0) {
            viewHolder.countText.setText(StringUtils.formatFileSize(playCount));
            viewHolder.countText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.countText.setVisibility(View.INVISIBLE);
        }
        viewHolder.nameText.setText(gameItem.getShowName());
        viewHolder.tagView.setVisibility(View.GONE);
        viewHolder.itemLayout.setOnClickListener(new GameItemClickListener(this, gameItem));
    }

    @Override
    public int getItemCount() {
        return HistoryRecommendHeadView.b(headView).size();
    }
}
