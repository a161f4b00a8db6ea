/*
 * Runnable that clears the activity's ignoring-scroll flag, which turns scroll-driven hiding of
 * the keyboard and emoji panel back on once the posted work runs.
 */
package game.evaluation.listener;

import com.syvitia.android.fenbevo.ui.game.tab.GameEvaluationAddActivity;

public class ClearFlagRunnable implements Runnable {
    public final GameEvaluationAddActivity activity;

    public ClearFlagRunnable(GameEvaluationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GameEvaluationAddActivity.setIgnoringScroll(activity, false);

    }

}
