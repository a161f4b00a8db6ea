/*
 * Presenter behind a moment's comment screen. Each user action goes to a core module together with
 * a callback object bound to this presenter and the router tracker. Those callbacks report back
 * through the static notify helpers, which pass the outcome to the MomentCommentListener. The
 * presenter also keeps the comment-list paging state (cursor and loaded ids) and the last
 * translation shown. It also converts server comment records into MomentComment rows.
 */
package app.sns.moment;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.im.core.response.NewContentOpResponse;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentComment;

import java.util.HashSet;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.translate.CachedTranslator;

public class MomentCommentPresenter extends ActivityDelegateImpl implements MomentCommentView {

    /**
     * Receiver for every result. It may be null, in which case the notify methods do nothing.
     */
    public MomentCommentListener listener;
    /**
     * Paging position for the comment list. updateComment resets it to 0 when clearing the list;
     * otherwise it is written through setCursor.
     */
    public long cursor;
    /**
     * Ids of comments already loaded. It is cleared together with cursor when the list is reset.
     */
    public HashSet<Integer> loadedIds = new HashSet<>();
    public TranslateBean translation;

    public MomentCommentPresenter(MomentCommentListener listener) {
        this.listener = listener;
    }

    public static MomentCommentListener getListener(MomentCommentPresenter owner) {
        return owner.listener;
    }

    /**
     * Returns the live set, not a copy, so a caller that changes it changes the presenter's paging
     * state.
     */
    public static HashSet getLoadedIds(MomentCommentPresenter owner) {
        return owner.loadedIds;
    }

    /**
     * Returns the value it stores, so a caller can assign and use it in one expression.
     */
    public static long setCursor(MomentCommentPresenter owner, long cursor) {
        owner.cursor = cursor;
        return cursor;
    }

    @Override
    public void likeMomentComment(String momentId, long commentId) {
        // Goes through refreshLikes, which calls sendComment with the value 1 and a
        // CommentLikeCallback holding the comment id.
        refreshLikes(momentId, commentId);
    }

    @Override
    public TranslateBean getTranslateBean() {
        return translation;
    }

    @Override
    public boolean hasTranslation(final String userName) {
        final AccountInfo myInfo = CoreProvider.getInstance().getAccountInfo();
        // True only when an account is loaded and its user name equals userName; a null userName
        // gives false.
        return myInfo != null && myInfo.getUserName().equals(userName);
    }

    @Override
    public String getMomentId() {
        // Returns the logged-in user's name from the login info, with no null check on
        // getLoginInfo().
        return CoreProvider.getInstance().getLoginInfo().getUserName();
    }

    @Override
    public void hideMomentComment(String momentId, long commentId) {
        // Goes through loadComments, which calls opContent with this comment id.
        loadComments(momentId, commentId);
    }

    @Override
    public void sendMomentComment(final int requestCode, final String momentId, final long replyId, final String comment, final int type) {
        final ForwardingListener ln = new ForwardingListener(this);
        // The ForwardingListener wraps this presenter so the translator can report to it.
        // requestCode and type pass through unchanged.
        CachedTranslator.getInstance().translateComment(requestCode, momentId, replyId, comment, type, ln, getRouter());
    }

    @Override
    public void praiseMoment(String momentId, long replyId, String clientId, int type) {
        // Same path as deleteComment, except that the op type comes from the caller instead of
        // being fixed.
        sendReply(momentId, replyId, clientId, type);
    }

    @Override
    public void showTranslation(final TranslateBean bean) {
        // Only stored; getTranslateBean returns it later, and passing null clears it.
        this.translation = bean;
    }

    @Override
    public void deleteMomentComment(String momentId, long replyId, long commentId) {
        // Calls report with 0 in the third id slot; the outcome goes to InfoOpCallback2.
        CoreProvider.getInstance().getInformationModule().report(momentId, replyId, 0L, commentId, new InfoOpCallback2(this, getRouter()));
    }

    @Override
    public void showCommentReply(MomentComment comment, SnsReplyCommentInfo replyCommentInfo) {
        CoreProvider.getInstance().getContentManager().sendMomentReply(comment, replyCommentInfo, new ReplyCommentCallback2(this, getRouter(), comment));
    }

    @Override
    // 回复评论
    public void addCommentReply(final MomentComment comment, String clientId) {
        CoreProvider.getInstance().getContentManager().sendMomentComment(comment, clientId, new SendReplyCallback(this, getRouter(), comment, clientId));
    }

    @Override
    public void deleteReply(final MomentComment comment, final SnsReplyCommentInfo replyCommentInfo) {
        // Both arguments are needed: the moment id comes from comment, and the reply id and client
        // id come from replyCommentInfo.
        if (comment == null || replyCommentInfo == null) {
            return;
        }
        // Op type 4 is the same value deleteComment passes. ReplyCommentCallback later reports
        // through notifyReply with comment's id.
        CoreProvider.getInstance().getContentManager().snsObjectOp(comment.getMomentId(), 4, replyCommentInfo.iReplyCommentId, replyCommentInfo.pcClientId, 0L, new ReplyCommentCallback(this, getRouter(), replyCommentInfo, comment));
    }

    @Override
    public void updateComment(String momentId, long replyId, int copyCommentNumber, boolean clearList, final long lastSeq, long lastSyncKey, long lCommentMinId) {
        // A cleared list restarts paging: cursor goes to 0 and the loaded-id set is emptied before
        // the request goes out, so the callback for the new request sees fresh state.
        if (clearList) {
            cursor = 0;
            loadedIds.clear();
        }
        CoreProvider.getInstance().getMomentModule().requestCommentList(momentId, replyId, copyCommentNumber, clearList, lastSeq, lastSyncKey, lCommentMinId, new HotCommentsCallback(this, getRouter(), momentId, clearList));
    }

    @Override
    public void deleteComment(String momentId, long commentId, String clientId, int source) {
        // The op type is fixed at 4, and source is not used.
        sendReply(momentId, commentId, clientId, 4);
    }

    /**
     * Shared by praiseMoment and deleteComment; the moment id and reply id travel with
     * ObjectOpCallback2.
     */
    public final void sendReply(String momentId, long replyId, String clientId, int type) {
        CoreProvider.getInstance().getContentManager().snsObjectOp(momentId, type, replyId, clientId, 0L, new ObjectOpCallback2(this, getRouter(), momentId, replyId));
    }

    public final void loadComments(String momentId, long replyId) {
        CoreProvider.getInstance().getContentManager().opContent(momentId, replyId, new ContentOpCallback2(this, getRouter(), replyId));
    }

    public final void refreshLikes(String momentId, long replyId) {
        CoreProvider.getInstance().getContentManager().sendComment(momentId, replyId, 1, new CommentLikeCallback(this, getRouter(), replyId));
    }

    /**
     * On success, reports replyId and the reply's iReplyCommentId through onLikeResult, so
     * replyCommentInfo must be non-null in that case. Any non-zero code goes to onMomentError.
     */
    public final void notifyReplyResult(int errorCode, SnsReplyCommentInfo replyCommentInfo, long replyId) {
        if (listener == null) {
            return;
        }
        if (errorCode == 0) {
            listener.onLikeResult(replyId, replyCommentInfo.iReplyCommentId);
        } else {
            listener.onMomentError(errorCode);
        }
    }

    /**
     * Success passes iCount and iCmtCount to onCommentDeleted. Failure puts replyId in the second
     * slot and 0 in the third, so the listener must check errCode to read the numbers. For
     * example, errCode 5 with replyId 42 gives onCommentDeleted(5, 42, 0).
     */
    public final void notifyLikeResult(long replyId, int errCode, long iCount, long iCmtCount) {
        if (errCode == 0) {
            if (listener != null) {
                listener.onCommentDeleted(errCode, iCount, iCmtCount);
            }
        } else {
            if (listener != null) {
                listener.onCommentDeleted(errCode, replyId, 0L);
            }
        }
    }

    /**
     * Same shape as notifyLikeResult, but the success values come from resp.iCommentId and
     * resp.iLikeCount. resp must be non-null when errCode is 0.
     */
    public final void notifyContentResult(long replyId, int errCode, NewContentOpResponse resp) {
        if (errCode == 0) {
            if (listener != null) {
                listener.onCommentDeleted(errCode, resp.iCommentId, resp.iLikeCount);
            }
        } else {
            if (listener != null) {
                listener.onCommentDeleted(errCode, replyId, 0L);
            }
        }
    }

    /**
     * Success passes replyId and iCmtCount to onLikeResult; momentId is not read.
     */
    public final void notifyCommentResult(int errorCode, String momentId, long replyId, long iCmtCount) {
        if (listener == null) {
            return;
        }
        if (errorCode == 0) {
            listener.onLikeResult(replyId, iCmtCount);
        } else {
            listener.onMomentError(errorCode);
        }
    }

    /**
     * These static entry points let the callback classes reach the presenter. Each one forwards
     * its arguments in order to the matching instance method.
     */
    public static void notifyCommentResult(MomentCommentPresenter owner, int errorCode, String momentId, long replyId, long commentId) {
        owner.notifyCommentResult(errorCode, momentId, replyId, commentId);
    }

    public static void notifyReply(MomentCommentPresenter owner, int errorCode, SnsReplyCommentInfo replyCommentInfo, long replyId) {
        owner.notifyReplyResult(errorCode, replyCommentInfo, replyId);
    }

    public static void notifyLikeResult(MomentCommentPresenter owner, long replyId, int errCode, long iCount, long iCmtCount) {
        owner.notifyLikeResult(replyId, errCode, iCount, iCmtCount);
    }

    public static void notifyContentOpResult(MomentCommentPresenter owner, long replyId, int errCode, NewContentOpResponse resp) {
        owner.notifyContentResult(replyId, errCode, resp);
    }

    /**
     * Builds a MomentComment from a server SnsCommentInfo, with status fixed at 12 and saveSource
     * taken from type. A null input returns null.
     */
    public MomentComment toMomentComment(String momentId, SnsCommentInfo replyCommentInfo, int type) {
        if (replyCommentInfo == null) {
            return null;
        }
        MomentComment comment = new MomentComment();
        // The comment id and, below, the reply id are cast to long.
        comment.setCommentId((long) replyCommentInfo.iCommentId);
        comment.setUserName(replyCommentInfo.pcUsername);
        comment.setNickName(replyCommentInfo.pcNickname);
        comment.setTimestamp(replyCommentInfo.iCreateTime);
        comment.setContent(replyCommentInfo.pcContent);
        comment.setMomentId(momentId);
        comment.setReplyId((long) replyCommentInfo.iReplyCommentId);
        comment.setReplyUserName(replyCommentInfo.pcReplyUsername);
        comment.setReplyNickName(replyCommentInfo.pcReplyNickname);
        comment.setType((int) replyCommentInfo.iType);
        comment.setStatus(12);
        comment.setSaveSource(type);
        comment.setPcHeadImg(replyCommentInfo.pcHeadImg);
        comment.setIAwardCount(ConvertUtil.toInt(replyCommentInfo.iAwardCount));
        comment.setIAwardLike(ConvertUtil.toInt(replyCommentInfo.iAwardLike));
        comment.setPcImg(replyCommentInfo.pcImg);
        comment.setIIdentityFlag(replyCommentInfo.iIdentityFlag);
        comment.setIReplyCount(replyCommentInfo.iReplyCount);
        comment.setIHotFlag(replyCommentInfo.iHotFlag);
        comment.setIRewardCount(replyCommentInfo.iRewardCount);
        comment.setITotalReplyCount(replyCommentInfo.iTotalReplyCount);
        comment.setITotalLikeCount(replyCommentInfo.iTotalLikeCount);
        comment.setILikeFlag(replyCommentInfo.iLikeFlag);
        comment.setPcHeadImgFrameImg(replyCommentInfo.pcHeadImgFrameImg);
        // The nested reply list is stored as a JSON string; Gson writes a null list as the text
        // null.
        comment.setPtReplyList(new Gson().toJson(replyCommentInfo.ptReplyList));

        MomentUtils.fillCommentImage(comment);

        SKBuiltinString_t[] atList = replyCommentInfo.ptWithList;
        // Mentions are filled only when ptWithList has entries. The nickname array takes the
        // length of ptWithNicknameList, which must be non-null here. Both arrays are then passed
        // to joinAtPairs to build the atUser field.
        if (atList != null && atList.length > 0) {
            String atUsers[] = new String[atList.length];
            for (int i = 0; i < atList.length; ++i) {
                atUsers[i] = replyCommentInfo.ptWithList[i].pcBuff;
            }
            comment.atUsers = atUsers;
            String atNickNames[] = new String[replyCommentInfo.ptWithNicknameList.length];
            for (int i = 0; i < replyCommentInfo.ptWithNicknameList.length; ++i) {
                atNickNames[i] = replyCommentInfo.ptWithNicknameList[i].pcBuff;
            }
            comment.atNickNames = atNickNames;
            comment.setAtUser(MomentUtils.joinAtPairs(atUsers, atNickNames));
        }
        return comment;
    }

}
