/*
 * When the photo browser reports an update, writes the new image URL, like flag and like count
 * into the captured comment, then asks the comment adapter to refresh it.
 */
package app.moment.ui;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.im.core.dao.model.MomentComment;

public class PhotoCommentListener extends PhotoBrowserFragment.PhotoActionListener {
    public final SnsDetailActivity activity;
    public final MomentComment comment;

    public PhotoCommentListener(SnsDetailActivity activity, MomentComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onMomentUpdated(String userName, long momentId, String[] thumbUrls, boolean isGood, boolean isTop, boolean isHot, boolean isLike, int likeCount) {
        // This is the same object as `comment`, not a copy, so the captured comment is changed in
        // place.
        MomentComment newComment = comment;
        if (thumbUrls != null && thumbUrls.length > 0) {
            // Each non-empty URL that differs from the current one replaces it, so the last
            // non-empty URL wins. For example, ["a", "", "b"] leaves "b".
            for (int i = 0; i < thumbUrls.length; i++) {
                String url = thumbUrls[i];
                if (!TextUtils.isEmpty(url) && !url.equals(newComment.imgShowUrl)) {
                    newComment.imgShowUrl = url;
                }
            }
        }
        newComment.setILikeFlag(isLike ? 1L : 0L);
        // The int count is widened to long. The other update arguments are not read.
        newComment.setITotalLikeCount((long) likeCount);
        SnsDetailActivity.getCommentAdapter(activity).updateComment(newComment);
    }

    @Override
    public void close() {
    }
}
