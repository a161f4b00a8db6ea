/*
 * Scrolls the question detail list when the comment input opens, so the chosen view is not hidden
 * behind the input bar. It scrolls once at once, then posts AskScrollAdjustTask on the activity's
 * handler to correct the position after 100 ms. Its fields are public so that AskScrollAdjustTask
 * can read the same activity, view and location.
 */
package app.ask.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.pelvobex.R;

import app.util.DisplayUtils;

/**
 * Scrolls the answer list so that the given view is not covered by the bottom input bar,
 * then posts a second adjustment.
 */
public class AskViewScrollTask implements Runnable {

    public final AskDetailActivity activity;
    public final View view;
    /**
     * Only the second element is read, as the view's vertical position in screen pixels.
     */
    public final int[] location;

    public AskViewScrollTask(AskDetailActivity activity, View view, int[] location) {
        this.activity = activity;
        this.view = view;
        this.location = location;
    }

    @Override
    public void run() {
        if (AskDetailActivity.isActivityFinished(activity)) {
            return;
        }
        int viewHeight = view.getHeight();
        int screenHeight = DisplayUtils.getRealScreenHeight(activity);
        int buttonHeight = activity.getResources().getDimensionPixelOffset(R.dimen.add_column_height);
        int heightOffset = screenHeight - location[1];
        // Example: screen 2000, location 1900 gives 100 px below the view; a 150 px view plus a
        // 100 px bar gives delta 150, scrolled with no animation.
        int delta = viewHeight - heightOffset + buttonHeight;
        if (delta >= 0) {
            AskDetailActivity.getAnswerListView(activity).smoothScrollBy(delta, 0);
        }
        // The follow-up task is posted even when no first scroll was needed.
        AskDetailActivity.getActivityHandler(activity).postDelayed(new AskScrollAdjustTask(this), 100);
    }
}
