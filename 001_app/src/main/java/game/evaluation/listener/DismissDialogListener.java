/*
 * Dialog button handler that dismisses the dialog and does nothing else, whichever button was
 * pressed.
 */
package game.evaluation.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.game.tab.GameEvaluationAddActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final GameEvaluationAddActivity activity;

    public DismissDialogListener(GameEvaluationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
