/*
 * Closes the hot-comment screen on click, first setting RESULT_OK so the activity that started it
 * receives a success result.
 */
package app.sns.comment.listener;

import android.app.Activity;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;

public class ActivityFinishClickListener implements View.OnClickListener {

    private final SnsHotCommentActivity host;

    public ActivityFinishClickListener(SnsHotCommentActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The result is set before finish() so it is delivered; otherwise the caller gets
        // RESULT_CANCELED.
        host.setResult(Activity.RESULT_OK);
        host.finish();
    }
}
