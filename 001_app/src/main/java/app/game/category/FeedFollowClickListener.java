/*
 * Forwards a click on a feed row's follow button to the adapter's RecommendItemListener, using the
 * CategoryClickTag that bindFeedItem stores on that button.
 */
package app.game.category;

import android.view.View;

import app.imageshow.glide.ViewTags;

public class FeedFollowClickListener implements View.OnClickListener{
    private final RecommendAttentionAdapter.RecommendViewHolder viewHolder;

    public FeedFollowClickListener(RecommendAttentionAdapter.RecommendViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no listener is set, or when the view's default tag is absent or is
        // not a CategoryClickTag.
        if (RecommendAttentionAdapter.getListener(viewHolder.adapter) != null && ViewTags.getDefaultTag(v) != null && ViewTags.getDefaultTag(v) instanceof RecommendAttentionAdapter.CategoryClickTag) {
            RecommendAttentionAdapter.CategoryClickTag clickTag = (RecommendAttentionAdapter.CategoryClickTag) ViewTags.getDefaultTag(v);
            RecommendAttentionAdapter.getListener(viewHolder.adapter).onFollowClick(clickTag.position, clickTag.category);
        }
    }
}
