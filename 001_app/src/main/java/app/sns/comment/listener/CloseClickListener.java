/*
 * Click handler that closes the comment reply screen and hands RESULT_OK back to whatever started
 * it for a result.
 */
package app.sns.comment.listener;

import android.app.Activity;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;

public final class CloseClickListener implements View.OnClickListener {

    private final MomentCommentReplyActivity activity;

    public CloseClickListener(MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result is set before finish() so that it is delivered when the activity finishes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
