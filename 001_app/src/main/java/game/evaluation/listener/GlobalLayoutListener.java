/*
 * On each layout pass of the evaluation screen, compares the root view height with the visible
 * window frame to detect the soft keyboard. When the keyboard is up, the emoji panel is hidden and
 * scroll events are ignored. Every pass also schedules the ignore flag to be cleared 300 ms later.
 */
package game.evaluation.listener;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.syvitia.android.fenbevo.ui.game.tab.GameEvaluationAddActivity;

import app.chat.room.LogHelper;
import com.syvitia.util2.LogUtils;

public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final GameEvaluationAddActivity activity;

    public GlobalLayoutListener(GameEvaluationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        try {
            Rect r = new Rect();

            GameEvaluationAddActivity.getRootLayout(activity).getWindowVisibleDisplayFrame(r);
            int screenHeight = GameEvaluationAddActivity.getRootLayout(activity).getRootView()
                    .getHeight();
            // This is the hidden part of the screen: a 2000 px root with a visible frame from 100
            // to 1300 gives 2000 - 1200 = 800, which is above 250.
            int heightDifference = screenHeight - (r.bottom - r.top);

            // a large difference means the soft keyboard is shown
            if (heightDifference > 250) {
                GameEvaluationAddActivity.hideEmojiPanel(activity);
                GameEvaluationAddActivity.setIgnoringScroll(activity, true);
            }
        } catch (Exception e) {
            LogUtils.errorLink("MomentAddActivity" + LogHelper.getStackTraceString(e));
        }
        // Posted outside the try, so the flag is cleared even when measuring fails; each layout
        // pass adds a new post.
        GameEvaluationAddActivity.getMainHandler(activity).postDelayed(new Runnable() {
            @Override
            public void run() {
                GameEvaluationAddActivity.setIgnoringScroll(activity, false);
            }
        }, 300L);
    }
}
