/*
 * Handles taps, long presses and reply actions on the comment list of the question detail screen,
 * resolving each event to a comment through the activity's comment adapter. Each handler forwards
 * work to static helpers on AskDetailActivity or opens the more-replies screen. Most tap targets
 * first check LoginTipsManager and stop there when a login is required.
 */
package app.ask.listeners;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.pelvobex.R;

import app.login.tips.LoginTipsManager;
import app.ui.adapter.AskCommentAdapter;

public class AskCommentClickListener implements AskCommentAdapter.OnCommentActionListener {

    private final AskDetailActivity activity;

    public AskCommentClickListener(final AskDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * A long press hands the comment and its id, with the ask id, to the activity's translate and
     * report flow; returning false does not mark the long press as consumed.
     */
    @Override
    public boolean onItemLongClick(View view, int position) {
        AskCommentInfo askComment = AskDetailActivity.getCommentAdapter(activity).getItem(position);
        if (askComment != null) {
            AskDetailActivity.forwardTranslateReport(activity, AskDetailActivity.getAskId(activity),
                    askComment.iCommentId, askComment);
        }
        return false;
    }

    /**
     * Here subId is the comment's index in the adapter and position is the index of a reply inside
     * that comment's reply array.
     */
    @Override
    public boolean onItemAction(int subId, int position) {
        AskCommentInfo askComment = AskDetailActivity.getCommentAdapter(activity).getItem(subId);
        if (askComment != null) {
            // A reply index at or past the array length does nothing, so index 3 on a two-reply
            // comment is ignored.
            if (askComment.ptReplyList.length > position) {
                AskReplyCommentInfo replyComment = askComment.ptReplyList[position];
                // The reply may be deleted only by the question owner, or when the viewer follows
                // the comment's author or the reply's author; empty user names never count as
                // followed.
                if (AskDetailActivity.isOwnerOf(activity)
                        || (!TextUtils.isEmpty(askComment.pcUserName) && activity.getAskView().isFollowing(askComment.pcUserName))
                        || (replyComment != null && !TextUtils.isEmpty(replyComment.pcUserName) && activity.getAskView().isFollowing(replyComment.pcUserName))) {
                    if (replyComment != null) {
                        AskDetailActivity.forwardDeleteComment(activity, askComment.iCommentId,
                                replyComment.iReplyCommentId);
                    }
                }
            }
        }
        return false;
    }

    /**
     * The tapped child view's id picks the action; any other id falls through to default and does
     * nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        AskCommentInfo askComment = AskDetailActivity.getCommentAdapter(activity).getItem(position);
        switch (view.getId()) {
        case R.id.layout_ask_content: {
            // Guest login blocks replying outright, with no login prompt, unlike the other cases.
            if (LoginTipsManager.isGuestLoginEnabled()) {
                return;
            }

            AskDetailActivity.forwardReplyClick(activity, view, askComment.iCommentId, position);
            break;
        }
        // Marking a comment as best has no login check here.
        case R.id.tv_to_best_button: {
            AskDetailActivity.forwardSetBest(activity, askComment.iCommentId);
            break;
        }
        case R.id.like_layout: {
            // loginIfEnabled returning true stops the like, so only a logged-in user reaches
            // forwardLike.
            if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
                return;
            }
            AskDetailActivity.forwardLike(activity, askComment.iCommentId, position);
            break;
        }
        // Tapping the comment's root view and tapping the load-more link open the same reply
        // screen with the same arguments, starting at 0 with mode 2.
        case R.id.ll_root: {
            if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
                return;
            }

            AskCommentMoreReplyActivity.start(activity, AskDetailActivity.getAskId(activity), askComment.iCommentId, 0,
                    askComment.pcUserName,
                    askComment.pcUserName, AskDetailActivity.getOwnerName(activity), 2);
            break;
        }
        case R.id.tv_load_more_reply: {
            if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
                return;
            }
            AskCommentMoreReplyActivity.start(activity, AskDetailActivity.getAskId(activity), askComment.iCommentId, 0,
                    askComment.pcUserName,
                    askComment.pcUserName, AskDetailActivity.getOwnerName(activity), 2);
            break;
        }
        default:
            break;
        }
    }
}
