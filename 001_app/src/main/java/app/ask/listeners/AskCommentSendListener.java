/*
 * Sends the text typed in the bottom comment bar as a reply under the question, then closes the
 * bar and reports a "create" comment event.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.im.core.model.AskCommentInfo;

import app.moment.ui.ReasonCodeMapper;
import app.analytics.event.ClientCommentIssueEvent;
import app.chat.room.ConvertUtil;

public class AskCommentSendListener implements AskCommentBottomFragment.CommentListener {

    private final AskDetailActivity activity;
    private final long questionId;
    /**
     * The comment being replied to; its user name and nick name go with the submitted text, so it
     * must not be null when onSend runs.
     */
    private final AskCommentInfo parentComment;

    public AskCommentSendListener(final AskDetailActivity activity, final long questionId,
                                  final AskCommentInfo parentComment) {
        this.activity = activity;
        this.questionId = questionId;
        this.parentComment = parentComment;
    }

    /**
     * Progress is shown before the request so the user sees work in flight, and the bar is hidden
     * right after submitAsk returns, without waiting for a result.
     */
    @Override
    public void onSend(String text) {
        activity.showProgress(true);
        activity.getAskView().submitAsk(AskDetailActivity.getAskId(activity), questionId, text,
                parentComment.pcUserName, parentComment.pcNickName);
        activity.hideCommentBar();
        ClientCommentIssueEvent.reportCommentIssue("create",
                "comment", AskDetailActivity.getAskId(activity),
                ConvertUtil.toInt(AskDetailActivity.getTopicId(activity)),
                AskDetailActivity.getOwnerName(activity),
                ReasonCodeMapper.toReasonCode(AskDetailActivity.getModuleType(activity)));
    }

    /**
     * Cancelling leaves the screen as it is: no request and no event.
     */
    @Override
    public void onCancel() {
    }
}
