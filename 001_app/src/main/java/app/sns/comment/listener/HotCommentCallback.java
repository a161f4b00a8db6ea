/*
 * Applies hot-comment results to a SnsHotCommentActivity. Loaded pages go into its comment
 * adapter, and sent comments and replies are handed back to the activity. Edit, reply and like
 * results patch the adapter, and error codes become toasts. The callback holds only the activity.
 * Each page load stores the moment id and last comment id on the activity, and
 * HotCommentLoadMoreListener reads them back to request the next page. Seven of the twelve
 * handlers hide the loading indicator as their first step or inside their adapter check.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentComment;

import java.util.List;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.sns.moment.MomentCommentView;

/**
 * 热评列表回调
 */
public class HotCommentCallback implements MomentCommentView.MomentCommentListener {
    /**
     * Every handler reaches the activity's list, adapter and stored ids through this reference and
     * SnsHotCommentActivity's static accessors.
     */
    public final SnsHotCommentActivity activity;

    public HotCommentCallback(final SnsHotCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * The moment id and last comment id are saved before the list changes, so a later load-more
     * request continues after this page. A refresh replaces the adapter items, otherwise the page
     * is appended, and hasNext false switches load-more off.
     */
    @Override
    public void onCommentsLoaded(String pcObjectId, List<MomentComment> commentsList, boolean isRefresh, boolean hasNext, long commentId) {
        activity.showLoading(false);
        SnsHotCommentActivity.setMomentId(activity, pcObjectId);
        SnsHotCommentActivity.setLastCommentId(activity, commentId);
        if (isRefresh) {
            SnsHotCommentActivity.getCommentAdapter(activity).setItems(commentsList);
        } else {
            SnsHotCommentActivity.getCommentAdapter(activity).appendItems(commentsList);
        }
        activity.setLoadMoreEnabled(hasNext);
    }

    @Override
    public void onMomentError(int errorCode) {
        activity.showLoading(false);
        ErrorMessages.tryShowErrorToast(errorCode);
        // The toast is attempted for every code, but only -413 and -414 also close the activity;
        // other codes leave it open.
        switch (errorCode) {
            case -413:
            case -414:
                activity.finish();
                break;
        }
    }

    @Override
    public void onMomentLoadFailed(int oprStatus) {
        activity.showLoading(false);
        // A status of 0 shows the report-success text, and any other value goes to the error
        // toast.
        if (oprStatus == 0) {
            ToastUtil.showResShort(R.string.profile_msg_report_succ);
        } else {
            ErrorMessages.tryShowErrorToast(oprStatus);
        }
    }

    @Override
    public void onCommentSent(int commentStatus, String errorNotice, long commentId, String momentId) {
        SnsHotCommentActivity.handleCommentSent(activity, commentId, momentId);
    }

    @Override
    public void onReplySent(int replyStatus, String errorNotice, long replyId, String momentId) {
        SnsHotCommentActivity.handleReplySent(activity, replyId, momentId);
    }


    @Override
    public void onCommentEdited(MomentComment newComment, String mmsMomentID) {
        // Nothing happens, not even hiding the loading indicator, while the adapter is null.
        // Otherwise the edited comment is added as a local reply under the account that
        // CoreProvider returns.
        if (SnsHotCommentActivity.getCommentAdapter(activity) != null) {
            activity.showLoading(false);
            final AccountInfo userInfo = CoreProvider.getInstance().getAccountInfo();
            SnsHotCommentActivity.getCommentAdapter(activity).addLocalReply(newComment, userInfo, mmsMomentID);
        }
    }

    @Override
    public void onCommentDeleted(int iMomentCommentID, long iMomentID, long iDeleted) {
        // A nonzero iMomentCommentID is passed to the error toast as a code, and 0 shows nothing;
        // the list is not touched in either case.
        if (0 != iMomentCommentID) {
            ErrorMessages.tryShowErrorToast(iMomentCommentID);
        }
    }

    @Override
    public void onReplyDeleted(MomentComment comment, SnsReplyCommentInfo reply) {
        activity.showLoading(false);
        if (SnsHotCommentActivity.getCommentAdapter(activity) != null) {
            SnsHotCommentActivity.getCommentAdapter(activity).deleteReply(comment, reply);
        }
    }

    @Override
    public void showCommentReply(MomentComment comment, SnsReplyCommentInfo reply) {
        activity.showLoading(false);
        if (SnsHotCommentActivity.getCommentAdapter(activity) != null) {
            SnsHotCommentActivity.getCommentAdapter(activity).addReply(comment, reply);
        }
    }

    @Override
    public void onLikeResult(long commentId, long likeNum) {
        activity.showLoading(false);
        ToastUtil.showResShort(R.string.chat_set_msg_clear_success);
        // The adapter sets the like count of commentId to likeNum. Without an adapter, only the
        // toast appears.
        if (SnsHotCommentActivity.getCommentAdapter(activity) != null) {
            SnsHotCommentActivity.getCommentAdapter(activity).updateLike(commentId, likeNum);
        }
    }


    /**
     * The translated text is shown for the comment with commentId.
     */
    @Override
    public void onSuccess(int requestId, String momentId, long commentId, String translatedText) {
        activity.showTranslateResult(commentId, translatedText);
    }

    @Override
    public void onFailure(int requestId, String momentId, long commentId, String originalText) {
        // No server message comes with a failure, so the generic failure text is shown.
        activity.showTranslateError(commentId, null);
    }
}
