/*
 * Decline button of the theme-change dialog. It dismisses the dialog and closes the
 * BindGameOkChanagethemeActivity screens without applying a skin or writing the flag that
 * BindGameThemeConfirmListener sets.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.BindGameOkChanagethemeActivity;

import app.ui.util.ActivityStack;

public class BindGameThemeDismissListener implements DialogInterface.OnClickListener {
    public final BindGameOkChanagethemeActivity activity;

    public BindGameThemeDismissListener(BindGameOkChanagethemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        ActivityStack.getInstance().finishActivitiesOf(BindGameOkChanagethemeActivity.class);
        activity.finish();
    }
}
