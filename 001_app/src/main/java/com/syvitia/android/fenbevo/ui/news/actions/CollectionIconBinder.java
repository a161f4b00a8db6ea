/*
 * Holds the context, comment id and two text views of a comment's action row, and picks the
 * collection icon drawable from a count.
 */
package com.syvitia.android.fenbevo.ui.news.actions;

import android.content.Context;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public final class CollectionIconBinder {

    public Context mContext;

    public long commentId;

    public TextView collectionIcon;

    public TextView replyView;

    // A non-zero value shows the "collected" icon, zero the normal one
    public final void updateCollectionIcon(long likeCount) {
        // Without a context the icon is left as it is.
        if (mContext == null) {
            return;
        }
        // Any non-zero count picks the pre drawable, including a negative one such as -1; only
        // exactly 0 picks nor.
        int res = likeCount != 0 ? R.drawable.ic_news_comment_collection_pre : R.drawable.ic_news_comment_collection_nor;
        com.android.igg.rtl.RtlHelper.setCompoundDrawableResources(collectionIcon, 0, res, 0, 0);
    }

    public interface CollectionListener {
        void onCollectionClick(long likeNum);
        void onReplyClick();
    }
}
