/*
 * Dialog button handler that finishes the evaluation activity, whichever button was pressed.
 */
package game.evaluation.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.game.tab.GameEvaluationAddActivity;

public class FinishDialogListener implements DialogInterface.OnClickListener {

    public final GameEvaluationAddActivity activity;

    public FinishDialogListener(GameEvaluationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
