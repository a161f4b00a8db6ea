/*
 * Extends the empty moment-view listener and passes comment submit and batch results to
 * MyCommentsFragment by moment id and client id. Moment actions and notifications are handled only
 * while the matching list view reports more comments. In that case a failed action shows an error
 * toast and a notification shows the reply-success toast.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.parse.util.ToastUtil;
import app.error.ErrorMessages;
import app.sns.moment.MomentCommentListView;
import sns.moment.callback.EmptyMomentViewListener;

public class MyCommentsEventListener extends EmptyMomentViewListener {

    private final MyCommentsFragment fragment;

    public MyCommentsEventListener(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmitResult(int result, String momentId, long commentId, String pcClientId, boolean isOurDoing) {
        MyCommentsFragment.onSubmitted(fragment, momentId, pcClientId);
    }

    @Override
    public void onBatchResult(int result, String momentId, long commentId, String pcClientId, boolean isOurDoing) {
        MyCommentsFragment.onBatchDone(fragment, momentId, pcClientId);
    }

    @Override
    public void onMomentAction(int result, int action, Moment moment) {
        // This check uses getMomentListView, while onNotifyMoment checks getReplyListView.
        if (!((MomentCommentListView) MyCommentsFragment.getMomentListView(fragment)).hasMoreComments()) {
            return;
        }
        // A result of 0 is success and shows nothing.
        if (result != 0) {
            ErrorMessages.tryShowErrorToast(result);
        }
    }

    @Override
    public void onNotifyMoment(int result, Moment moment) {
        if (!((MomentCommentListView) MyCommentsFragment.getReplyListView(fragment)).hasMoreComments()) {
            return;
        }
        ToastUtil.showResShort(R.string.moments_txt_reply_sucess);
    }

}
