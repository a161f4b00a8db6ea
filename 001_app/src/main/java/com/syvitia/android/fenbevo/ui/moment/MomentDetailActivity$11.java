/*
 * Receives the photo browser's final URLs for the single picture of the comment captured at
 * construction. It writes any new URL into the comment's imgShowUrl. When something changed or the
 * browser reports completion, it passes the comment to the comment adapter's replaceComment.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.im.core.dao.model.MomentComment;

final class MomentDetailActivity$11 extends PhotoBrowserFragment.PhotoBrowserListener {

    final MomentDetailActivity activity;
    final MomentComment comment;

    MomentDetailActivity$11(MomentDetailActivity activity, MomentComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void close() {

    }

    @Override
    public void onBrowseFinished(String momentId, String[] urls, boolean isMedia, boolean complete) {
        boolean changed = false;

        if (urls == null || urls.length <= 0) {
            return;
        }
        MomentComment c = comment;
        // Each non-empty URL that differs from the current value overwrites imgShowUrl, so with
        // several URLs the last non-empty one is what remains.
        for (int i = 0; i < urls.length; i++) {
            String url = urls[i];
            if (!TextUtils.isEmpty(url) && !url.equals(c.imgShowUrl)) {
                c.imgShowUrl = url;
                changed = true;
            }
        }
        if (changed || complete) {
            //replace
            activity.commentAdapter.replaceComment(c);
        }
    }
}
