/*
 * Action listener for the photo browser. Closing returns RESULT_OK to the caller, finishes the
 * activity and fades it out.
 */
package app.chat.photo;

import android.app.Activity;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.pelvobex.R;

public class PhotoBrowserCloseListener extends PhotoBrowserFragment.PhotoActionListener {
    public final PhotoBrowserActivity activity;
    public PhotoBrowserCloseListener(PhotoBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void close() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        // Called after finish; the 0 means no enter animation for the screen below, leaving only
        // the fade-out exit.
        activity.overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void onMomentUpdated(String momentId, long commentCount, String[] likeUserIds, boolean hasLiked, boolean hasCommented,
                                boolean isLiking, boolean isDeleting, int deletedCount) {

    }
}
