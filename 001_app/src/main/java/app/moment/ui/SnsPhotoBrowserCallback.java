/*
 * Syncs the detail screen's moment with changes made in the photo browser. Image urls replace the
 * moment's media show urls position by position when the counts match. Then the follow, like and
 * like-count values are copied over, the comment adapter gets the updated moment, and the moment
 * view is redrawn.
 */
package app.moment.ui;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.im.core.dao.model.MomentMedia;

import java.util.List;

public class SnsPhotoBrowserCallback extends PhotoBrowserFragment.PhotoActionListener {

    private final SnsDetailActivity activity;

    public SnsPhotoBrowserCallback(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMomentUpdated(String momentId, long imgResUrl, String[] imgBigUrls,
                                boolean commentForbid, boolean inBlackList,
                                boolean follow, boolean like, int likeCount) {
        if (imgBigUrls != null && imgBigUrls.length > 0) {
            List<MomentMedia> photos = SnsDetailActivity.getMoment(activity).medias;
            // Urls are applied only when the browser's array and the moment's media list have the
            // same length, so index i refers to the same photo in both.
            if (photos != null && photos.size() > 0 && imgBigUrls.length == photos.size()) {
                boolean dataChanged = false;
                for (int i = 0; i < imgBigUrls.length; i++) {
                    String imgShowUrl = imgBigUrls[i];
                    MomentMedia mMedia = photos.get(i);
                    // Empty urls keep the existing value. For example, ["a", ""] over show urls
                    // ["a", "b"] changes nothing and leaves dataChanged false.
                    if (!TextUtils.isEmpty(imgShowUrl)) {
                        if (!imgShowUrl.equals(mMedia.imgShowUrl)) {
                            dataChanged = true;
                            mMedia.imgShowUrl = imgShowUrl;
                        }
                    }
                }
                // The complete url list is stored when any url changed, or when the blacklist flag
                // is set even with no change.
                if (dataChanged || inBlackList) {
                    SnsDetailActivity.setCompleteUrls(activity, imgBigUrls);
                }
            }
        }
        // These fields are written whatever happened with the urls, so the moment must be non-null
        // here.
        SnsDetailActivity.getMoment(activity).setIAuthorFollowed(follow ? 1L : 0L);
        SnsDetailActivity.getMoment(activity).setLikeFlag(like ? 1 : 0);
        SnsDetailActivity.getMoment(activity).setLikeCount(likeCount);
        // The comment adapter may not exist yet, so it is updated only when present.
        if (SnsDetailActivity.getCommentAdapter(activity) != null) {
            SnsDetailActivity.getCommentAdapter(activity).setMoment(SnsDetailActivity.getMoment(activity));
        }
        SnsDetailActivity.refreshMomentView(activity);
    }

    @Override
    public void close() {

    }
}
