/*
 * Declares what a moment feed screen must handle: showing, updating and removing moments, follow
 * buttons, comments, likes, sharing, media lists and push events. It extends no interface. Still,
 * convertPhotosToMedia, isUnionMember, findComment, showErrorMessage and onShareResult have the
 * same signatures as in MomentView, so a class implementing both meets each of these with one
 * method.
 */
package app.moment.feed;

import android.content.Context;

import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.pelvobex.appres.view.CommonFollowButton;

import java.util.List;

public interface MomentFeedView {
        void showRecommendGroup(RecommendGroupsItem item);
        List<MomentMedia> convertPhotosToMedia(List<MomentPhoto> photos, Moment moment);
        void updateMomentState(Moment moment, int state);
        void markReadById(String momentId);
        void bindFollowButton(Moment moment, CommonFollowButton btn, int type, boolean isFollowingUnion, boolean isBelong);
        void removeMoment(Moment moment);
        void onActionResult(int result, String momentId);
        void onErrorCode(int code);
        void updateMoment(Moment moment);
        void showMessage(String msg);

        /**
         * This method is abstract here, but MomentView gives the same signature an empty default.
         * A class implementing both interfaces inherits a default and an abstract method with one
         * signature, so it must declare onShareResult itself to compile.
         */
        void onShareResult(int result, String adScene, String momentId);
        // Nothing calls this through the feed contract.
        default void showErrorMessage(String msg) {
        }
        boolean isUnionMember(UnionInfo info, String momentId);
        void showMomentDetail(Moment moment);
        void shareMoment(Moment moment, Context context);
        void onLikeChanged(boolean isLiked, Moment moment, boolean b);
        void showCommentDialog(Moment moment, String momentId, boolean b);
        void deleteComment(MomentComment comment);
        void updateMomentCount(Moment moment, int type);
        boolean checkAllowed(boolean isLogin);
        boolean isDataBound();
        boolean isSupportedType(int spaceMsgType);
        /**
         * Takes the same argument types in the same order as MomentView.onPush, but under another
         * name, so a class implementing both needs both methods.
         */
        void onPushReceived(int spaceMsgType, String momentId, long actionTime, String actorBNUserId, String actorIconUrl, int actorType);
        /**
         * The argument is the Moment object itself, not an id string.
         */
        boolean isMomentVisible(Moment momentId);
        void showMediaList(Moment moment, List<MomentMedia> momentMedias, int position);
    void highlightMoment(Moment moment);

    void showMomentMenu(Moment moment);
    MomentComment findComment(String momentId, long showActionType);
    void onRefreshComplete();

    void removeMomentById(String momentId);

    /**
     * A tap on a moment's text: the view opens the moment.
     */
    void onMomentClick(boolean showInput, Moment moment, boolean isPushReceived);
}
