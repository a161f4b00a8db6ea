/*
 * Passes results from MomentLikePresenter back into the photo browser fragment, updating its
 * moment, follow button or comment likes through the fragment's static accessors. The follow-flag,
 * like-result and like-done paths end with notifyLikeChanged when they run to the end.
 * onMomentLike refreshes through triggerRefresh only, and comment results are ignored.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.moment.interact2.MomentLikePresenter;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;

public class MomentFragmentListener implements MomentLikePresenter.MomentLikeView {
    public final PhotoBrowserFragment photoFragment;

    public MomentFragmentListener(PhotoBrowserFragment photoFragment) {
        this.photoFragment = photoFragment;
    }

    @Override
    public void onLikeFlagChanged(boolean liked) {
        // A false flag resets the follow button to status 1 and shows a service error; true marks
        // the author as followed on the fragment's moment.
        if (!liked) {
            PhotoBrowserFragment.getFollowButton(photoFragment).setStatus(1);
            ToastUtil.showResShort(R.string.common_txt_serviceerror);
        } else {
            PhotoBrowserFragment.getMoment(photoFragment).setIAuthorFollowed(1L);
        }
        photoFragment.notifyLikeChanged();
    }

    @Override
    public void onLikeResult(int statusCode, String actionType, long commentId, long imgId, long userId) {
        // Without a host activity the result is dropped, notify call included.
        if (PhotoBrowserFragment.getHostActivity(photoFragment) == null) {
            return;
        }
        if (statusCode != 0) {
            ErrorMessages.tryShowErrorToast(statusCode);
        } else {
            // The comment-like key joins action type and comment id, e.g. type "like" and id 42
            // give "like42".
            String uuid = actionType + commentId;
            photoFragment.updateCommentLike(uuid, commentId, userId, imgId);
        }
        photoFragment.notifyLikeChanged();
    }

    @Override
    public void onLikeDone(String momentId) {
        // An id the presenter cannot find ends the call with no change.
        Moment moment = ((MomentLikePresenter) PhotoBrowserFragment.getMomentPresenter(photoFragment)).findMoment(momentId);
        if (moment == null) {
            return;
        }
        PhotoBrowserFragment.assignMoment(photoFragment, moment);
        PhotoBrowserFragment.triggerRefresh(photoFragment);
        photoFragment.notifyLikeChanged();
    }

    @Override
    public void onCommentResult(int code, String error, Moment moment) {
        // 留空
    }

    @Override
    public void onMomentLike(Moment moment, boolean success, boolean isCanceled) {
        // The moment passed in replaces the fragment's one whatever the success and cancel flags
        // say.
        PhotoBrowserFragment.assignMoment(photoFragment, moment);
        PhotoBrowserFragment.triggerRefresh(photoFragment);
    }

}
