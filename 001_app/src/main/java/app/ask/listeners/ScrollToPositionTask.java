/*
 * Scrolls the question detail list so the given row is at the top, then sets the selection to the
 * row after it.
 */
package app.ask.listeners;

import android.annotation.TargetApi;
import android.os.Build;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;

public class ScrollToPositionTask implements Runnable {

    private final AskDetailActivity activity;
    private final int position;

    public ScrollToPositionTask(AskDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void run() {
        // smoothScrollToPositionFromTop is an API 11 method, which the TargetApi annotation
        // covers.
        AskDetailActivity.getAnswerListView(activity).smoothScrollToPositionFromTop(position, 0);
        // setSelection jumps at once to position + 1, so row 3 scrolled to the top leaves row 4
        // selected.
        AskDetailActivity.getAnswerListView(activity).setSelection(position + 1);
    }
}
