/*
 * Forwards a click on a whole feed row to the adapter's RecommendItemListener as onCategoryClick,
 * with the GameCategory that bindFeedItem stores as the row view's default tag.
 */
package app.game.category;

import android.view.View;

import com.syvitia.android.im.core.model.GameCategory;

import app.imageshow.glide.ViewTags;

public class FeedItemClickListener implements View.OnClickListener{
    private final RecommendAttentionAdapter.RecommendViewHolder viewHolder;

    public FeedItemClickListener(RecommendAttentionAdapter.RecommendViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored when no listener is set, or when the tag is missing or is not a
        // GameCategory.
        if (RecommendAttentionAdapter.getListener(viewHolder.adapter) != null && ViewTags.getDefaultTag(v) != null && ViewTags.getDefaultTag(v) instanceof GameCategory) {
            GameCategory gameCategory = (GameCategory) ViewTags.getDefaultTag(v);
            RecommendAttentionAdapter.getListener(viewHolder.adapter).onCategoryClick(gameCategory);
        }
    }
}
