/*
 * Applies reply-screen results to MomentCommentReplyActivity. It binds the comment, fills or
 * extends the reply adapter, appends or removes single replies, recalculates the comment's like
 * state, and turns errors and report results into toasts. Each reply-page load stores the comment
 * on the activity before the adapter's header data is built from it. Several error codes close the
 * activity.
 */
package app.sns.comment.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;

import java.util.Collections;
import java.util.List;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.sns.moment.SnsCommentView;

/**
 * 回复回调
 */
public class ReplyCommentCallback implements SnsCommentView.SnsCommentListener {
    public final MomentCommentReplyActivity activity;

    public ReplyCommentCallback(final MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentLoaded(SnsCommentInfo commentInfo) {
        // Only binds the comment; neither loading indicator is cleared here.
        MomentCommentReplyActivity.bindCommentFor(activity, commentInfo);
    }

    @Override
    public void onReplyListLoaded(String pcMomentId, List<SnsReplyCommentInfo> replyList, boolean isRefresh, boolean hasMore, SnsCommentInfo comment) {
        activity.hidePageLoading();
        activity.showLoading(false);

        // These setters must run before setData, because setData reads the comment info back from
        // the activity. comment must not be null, since its pcUsername is read there.
        MomentCommentReplyActivity.setCommentInfo(activity, comment);
        MomentCommentReplyActivity.setAuthorUser(activity, pcMomentId);

        MomentCommentReplyActivity.getAdapter(activity).setData(
                MomentCommentReplyActivity.getUserId(activity), MomentCommentReplyActivity.getCommentInfo(activity).pcUsername,
                MomentCommentReplyActivity.getMoment(activity), MomentCommentReplyActivity.getCommentInfo(activity));

        // A refresh replaces the replies, otherwise they are appended, and hasMore switches
        // load-more on or off.
        if (isRefresh) {
            MomentCommentReplyActivity.getAdapter(activity).setItems(replyList);
        } else {
            MomentCommentReplyActivity.getAdapter(activity).appendItems(replyList);
        }
        activity.setLoadMoreEnabled(hasMore);
    }

    @Override
    public void onReplyLoaded(SnsReplyCommentInfo replyInfo) {
        activity.showLoading(false);
        // appendItems also refreshes the adapter.
        MomentCommentReplyActivity.getAdapter(activity).appendItems(Collections.singletonList(replyInfo));
    }


    /**
     * Removes the reply whose id matches replyCommentId and redraws the adapter.
     */
    @Override
    public void onTimeUpdated(long replyCommentId) {
        activity.showLoading(false);
        final List<SnsReplyCommentInfo> items = MomentCommentReplyActivity.getAdapter(activity).getItems();
        // Only the first reply whose id matches is removed, and the loop stops there. With no
        // match the list is unchanged. items must not be null.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).iReplyCommentId == replyCommentId) {
                MomentCommentReplyActivity.getAdapter(activity).removeItem(i);
                MomentCommentReplyActivity.getAdapter(activity).notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    public void onCommentCheckResult(String message) {
        // Returns before any UI work once the activity is finished, so no toast is shown.
        if (MomentCommentReplyActivity.isActivityFinished(activity)) {
            return;
        }
        activity.showLoading(false);
        // A null or empty message shows the submit text from resources; otherwise the given text
        // is shown as it is.
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showResShort(R.string.report_post_txt_submit);
        } else {
            ToastUtil.showShort(message);
        }
    }

    @Override
    public void onCommentPraised(int resultCode, long commentId, long likeCount) {
        // The error toast comes first, but the like state below is still recalculated on failure.
        if (resultCode != 0) {
            ErrorMessages.showErrorToast(resultCode);
        }
        // getSnsCommentInfo must not return null, since its id is compared directly.
        SnsCommentInfo commentInfo = activity.getPresenter().getSnsCommentInfo();
        // Only the comment held by the comment view is updated. On success the count is taken from
        // likeCount, cast to int. On failure the flag flips and the count moves by one, e.g. flag 0 with
        // count 5 becomes flag 1 with count 6.
        if (commentInfo.iCommentId == commentId) {
            if (resultCode == 0) {
                commentInfo.iTotalLikeCount = (int) likeCount;
            } else if (commentInfo.iLikeFlag == 0) {
                commentInfo.iLikeFlag = 1;
                commentInfo.iTotalLikeCount++;
            } else {
                commentInfo.iLikeFlag = 0;
                commentInfo.iTotalLikeCount--;
            }
            // The view is passed the new count and liked set to true when the flag is 1.
            MomentCommentReplyActivity.updateLikeStateFor(activity, commentInfo.iTotalLikeCount, commentInfo.iLikeFlag == 1);
        }
    }


    @Override
    public void onError(int errorCode) {
        activity.showLoading(false);
        ErrorMessages.tryShowErrorToast(errorCode);
        // The toast is attempted for every code. Only -413, 212, 211, -430 and -414 also finish
        // the activity.
        switch (errorCode) {
            case -413:
            case 212:
            case 211:
            case -430:
            case -414:
                activity.finish();
                break;
        }
    }

    @Override
    public void onInformationOpResult(int resultCode) {
        activity.showLoading(false);
        // Result 0 shows the report-success text, and any other value goes to the error toast.
        if (resultCode == 0) {
            ToastUtil.showResShort(R.string.profile_msg_report_succ);
        } else {
            ErrorMessages.tryShowErrorToast(resultCode);
        }
    }
}
