/*
 * Runs 100 ms after AskViewScrollTask and nudges the answer list so the target view sits just
 * above the keyboard and the input bar. It reads the view, its recorded screen location and the
 * activity from that task, and the keyboard height that KeyboardLayoutListener stores in
 * commentCount.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.pelvobex.R;

import app.util.DisplayUtils;

public class AskScrollAdjustTask implements Runnable {

    private final AskViewScrollTask task;

    public AskScrollAdjustTask(AskViewScrollTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (AskDetailActivity.isActivityDone(task.activity)) {
            return;
        }
        int viewHeight = task.view.getHeight();
        int buttonHeight = task.activity.getResources().getDimensionPixelOffset(R.dimen.add_column_height);
        int screenHeight = DisplayUtils.getRealScreenHeight(task.activity);
        int statusBarHeight = DisplayUtils.getStatusBarHeight();
        int heightOffset = screenHeight - task.location[1];
        // The status bar height is added back only while a keyboard height is known.
        int addition = task.activity.commentCount == 0 ? 0 : (statusBarHeight);
        // Example: screen 2000, view top 1200, keyboard 600, bar 100, view 150, status bar 60 give
        // 800-600-100-150+60 = 10, so the list scrolls back 10 px.
        int delta = heightOffset - task.activity.commentCount - buttonHeight - viewHeight + addition;
        AskDetailActivity.getAnswerListView(task.activity).smoothScrollBy(-delta, 100);
    }
}
