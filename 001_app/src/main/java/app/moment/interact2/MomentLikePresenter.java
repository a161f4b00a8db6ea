/*
 * Starts like, unlike and related requests for moments and reads them from the local moment store.
 * toggleLike picks one of three request paths from the moment's type. Each request gets a callback
 * object that holds this presenter and later reads its public listener field, so a listener set to
 * null stops every pending result. The store handle is taken once in the constructor and shared by
 * the lookups and MomentStateCallback.
 */
package app.moment.interact2;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.sns.MomentDataManager;
import app.sns.SnsManager;
import app.util.TimeUtils;

public class MomentLikePresenter extends ActivityDelegateImpl {

    /**
     * Read by every callback class in this package when its result arrives. A null value makes
     * them drop results silently.
     */
    public MomentLikeView listener;

    public MomentDataManager momentManager;

    public interface MomentLikeView {

        void onLikeFlagChanged(boolean success);

        void onMomentLike(Moment moment, boolean success, boolean cancel_httpRequest_except_onTaskImpl_onBackground);

        void onCommentResult(int code, String message, Moment moment);

        void onLikeResult(int code, String momentId, long commentId, long likeFlag, long type);

        void onLikeDone(String momentId);
    }

    public MomentLikePresenter(MomentLikeView listener) {
        this.listener = listener;
        // The store is fetched once here. Later changes to the social manager's store are not
        // picked up by findMoment or findComment.
        this.momentManager = getSocialManager().getStore();
    }

    public final SnsManager getSocialManager() {
        return CoreProvider.getInstance().getSnsManager();
    }

    public static MomentDataManager getMomentManager(MomentLikePresenter presenter) {
        return presenter.momentManager;
    }

    /**
     * A null moment does nothing. Only the last branch, which needs a logged-in account, calls
     * onLikeDone. Types 102 and 103 report later through their response callbacks instead.
     */
    public void toggleLike(Moment moment) {
        if (moment != null) {
            AccountInfo account;
            MomentComment existComment;
            // Type 102 acts on the source moment, while the client id comes from this moment.
            // Without a sourceMoment nothing is sent.
            if (moment.getType() == 102) {
                if (moment.sourceMoment != null) {
                    // A like flag of 1 sends newContentOp. Any other value sends
                    // newContentComment.
                    if (moment.getLikeFlag() == 1) {
                        likeContent(moment.sourceMoment.getMomentId(), ConvertUtil.toLong(moment.getClientId()));
                    } else {
                        unlikeContent(moment.sourceMoment.getMomentId(), ConvertUtil.toLong(moment.getClientId()));
                    }
                }
            } else if (moment.getType() == 103) {
                if (moment.sourceMoment != null) {
                    // Computes the flag and count after the toggle. For example, flag 1 with count
                    // 5 sends flag 0 with count 4, and flag 0 with count 5 sends flag 1 with count
                    // 6.
                    int newFlag = 1;
                    int likeCount = moment.getLikeCount();
                    if (moment.getLikeFlag() == 1) {
                        newFlag = 0;
                        likeCount--;
                    } else{
                        likeCount++;
                    }
                    sendLikeComment(moment.sourceMoment.getClientId(), ConvertUtil.toLong(moment.getClientId()), newFlag, likeCount);
                }
            } else if ((account = CoreProvider.getInstance().getAccountInfo()) != null) {
                if (moment.getLikeFlag() == 1) {
                    // A moment that is already liked gets an object operation with code 5 and no
                    // comment id.
                    getSocialManager().requestObjectOpt(moment.getMomentId(), 5, 0L);
                } else {
                    MomentDataManager storeManager = CoreProvider.getInstance().getSnsManager().getStore();
                    existComment = storeManager.getCommentByUser(moment.getMomentId(),
                            account.getUserName());
                    MomentComment newComment = new MomentComment();
                    newComment.setMomentId(moment.getMomentId());
                    // If this user already has a type-7 comment on the moment, the new one keeps
                    // type 7 and carries that comment's award count with the award-like flag set.
                    // Otherwise a plain type-1 comment is built.
                    if (existComment != null && existComment.getType() == 7) {
                        newComment.setType(7);
                        newComment.setIAwardLike(1);
                        newComment.setIAwardCount(existComment.getIAwardCount());
                    } else {
                        newComment.setType(1);
                    }
                    newComment.setUserName(account.getUserName());
                    newComment.setNickName(account.getNickName());
                    newComment.setTimestamp(TimeUtils.currentSeconds());
                    // The client id comes from the moment id plus a timestamp, so repeated toggles
                    // of one moment get distinct ids.
                    newComment.setClientId(MomentUtils.appendTimestamp(moment.getMomentId()));
                    newComment.setReplyNickName("");
                    newComment.setReplyUserName(moment.getUserName());
                    newComment.setContent("");

                    newComment.setPcHeadImg(account.getPcSmallHeadImgUrl());
                    newComment.setIIdentityFlag(account.getIIdentityFlag());
                    newComment.setPcHeadImgFrameImg(account.getPcHeadImgFrameImg());
                    getSocialManager().sendComment(newComment);
                }
                if (listener != null) {
                    listener.onLikeDone(moment.getMomentId());
                }
            }
        }
    }

    public void fetchContent(String momentId, String contentId) {
        // Updates state through the state manager. MomentStateCallback marks contentId as followed
        // in the store only on success, then reports the outcome through onLikeFlagChanged.
        CoreProvider.getInstance().getMomentStateManager().updateState(momentId, true, new MomentStateCallback(this, getRouter(), contentId));
    }

    public Moment findMoment(String contentId) {
        return momentManager.getMomentWithMedias(contentId);
    }

    public MomentComment findComment(String contentId, long clientId) {
        return momentManager.getCommentById(contentId, clientId);
    }

    public int addListener(String contentId) {
        // Returns the int given back by requestNewContentDetail. The detail result arrives later
        // through MomentLikeListener.
        return getSocialManager().requestNewContentDetail(contentId, new MomentLikeListener(this));
    }

    public void likeContent(String moment, long clientId) {
        CoreProvider.getInstance().getContentManager().newContentOp(moment, clientId, new LikeResponseCallback(this, getRouter()));
    }

    public void sendLikeComment(String contentId, long clientId, int likeFlag, long likeCount) {
        // Sends an empty comment text with the fixed value 4 and no extra fields. The like count
        // is passed into the callback's clientId slot, so it comes back through onLikeResult.
        CoreProvider.getInstance().getAskManager().askComment(contentId, clientId, "",
                4L, 0L, null, null, null, null,
                new AskCommentCallback(this, getRouter(), likeCount, likeFlag));
    }

    public void unlikeContent(String moment, long comment) {
        CoreProvider.getInstance().getContentManager().newContentComment(moment, comment, new CommentResponseCallback(this, getRouter()));
    }
}
