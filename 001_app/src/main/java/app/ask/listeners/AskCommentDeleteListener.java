/*
 * Reacts to a choice in the comment options list: only the first row is acted on, and every other
 * row does nothing. That row shows the progress indicator, sends the ask id with the stored
 * question and comment ids to the ask view, and reports a "delete" comment event.
 */
package app.ask.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;

import app.moment.ui.ReasonCodeMapper;
import app.analytics.event.ClientCommentIssueEvent;
import app.chat.room.ConvertUtil;

public class AskCommentDeleteListener implements AdapterView.OnItemClickListener {

    private final AskDetailActivity activity;
    private final long questionId;
    private final long commentId;

    public AskCommentDeleteListener(final AskDetailActivity activity, final long questionId, final long commentId) {
        this.activity = activity;
        this.questionId = questionId;
        this.commentId = commentId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the only handled row; the topic id is converted to int and the module type
        // mapped to a reason code for the analytics event.
        if (position == 0) {
            activity.showProgress(true);
            activity.getAskView().setTopicOf(AskDetailActivity.getAskId(activity), questionId, commentId);
            ClientCommentIssueEvent.reportCommentIssue("delete",
                    "comment", AskDetailActivity.getAskId(activity),
                    ConvertUtil.toInt(AskDetailActivity.getTopicId(activity)),
                    AskDetailActivity.getOwnerName(activity),
                    ReasonCodeMapper.toReasonCode(AskDetailActivity.getModuleType(activity)));
        }
    }
}
