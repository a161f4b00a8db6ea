/*
 * Receives updates from the photo browser and copies three values into the detail activity's
 * moment: author-followed (as 1 or 0), like flag, and like count. It then redraws the moment view.
 * The id, timestamp, like users and the other flags it receives are not used. close is a no-op.
 */
package app.moment.ui;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

public class PhotoLikeListener extends PhotoBrowserFragment.PhotoActionListener {

    public final SnsDetailMomentListener momentListener;

    public PhotoLikeListener(SnsDetailMomentListener momentFetchCallback) {
        momentListener = momentFetchCallback;
    }

    @Override
    public void close() {
    }

    @Override
    public void onMomentUpdated(String momentId, long timestamp, String[] likeUsers, boolean viewedOnceFlag, boolean deleteFlag, boolean authorFollowed, boolean liked, int likeCount) {
        // The booleans become numbers: authorFollowed true is stored as 1L, and liked true as 1.
        SnsDetailActivity.getMoment(momentListener.activity).setIAuthorFollowed(authorFollowed ? 1L : 0L);
        SnsDetailActivity.getMoment(momentListener.activity).setLikeFlag(liked ? 1 : 0);
        SnsDetailActivity.getMoment(momentListener.activity).setLikeCount(likeCount);
        // The view is refreshed only after all three fields are set, so it redraws once with
        // consistent values.
        SnsDetailActivity.refreshMomentView(momentListener.activity);
    }
}
