/*
 * Feeds the recommended-game row of the feed. Both the item count and each cell are read from the
 * fragment's game list on every call. A position is therefore valid only while it is below the
 * size returned by getItemCount for that same list.
 */
package app.sns.home;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.home.SnsRecommendFragment;
import com.pelvobex.appres.view.CommonFeed2_3_1;

import app.game.category.model.GameItem;
import app.parse.util.StringUtils;

/**
 * 推荐GAME
 */
class SnsRecommendAdapterBinder implements CommonFeed2_3_1.FeedAdapter {


    final SnsRecommendFragment fragment;

    SnsRecommendAdapterBinder(SnsRecommendFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void bindView(CommonFeed2_3_1.FeedHolder holder, int position) {
        // The list is untyped, so each item is cast to GameItem, and position must be below
        // getItemCount.
        GameItem data = (GameItem) SnsRecommendFragment.getGameItems(this.fragment).get(position);
        holder.avatarView.setAvatarGame(data.getName());
        long count = data.getCount();
        // A zero count hides the label with INVISIBLE, which keeps its space in the cell; a
        // nonzero count is shown through formatFileSize.
        if (count != 0) {
            holder.countView.setText(StringUtils.formatFileSize(count));
            holder.countView.setVisibility(View.VISIBLE);
        } else {
            holder.countView.setVisibility(View.INVISIBLE);
        }
        holder.nameView.setText(data.getShowName());
        holder.tagView.setVisibility(View.GONE);
        // Each bind makes a new click listener, so a recycled cell holds the game for its current
        // position.
        holder.contentView.setOnClickListener(new SnsRecommendGameClickListener(this, data));

    }


    @Override
    public int getItemCount() {
        return SnsRecommendFragment.getGameItems(this.fragment).size();
    }

}
