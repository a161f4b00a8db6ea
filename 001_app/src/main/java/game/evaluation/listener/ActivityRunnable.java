/*
 * Runnable that calls the evaluation activity's onDelayedRun when run, so that call can be posted
 * to a handler for later.
 */
package game.evaluation.listener;

import com.syvitia.android.fenbevo.ui.game.tab.GameEvaluationAddActivity;

public class ActivityRunnable implements Runnable {
    public final GameEvaluationAddActivity activity;

    public ActivityRunnable(GameEvaluationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onDelayedRun();
    }
}
