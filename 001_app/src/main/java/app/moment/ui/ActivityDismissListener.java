/*
 * Clears the detail activity's menu-showing flag through its static setter whenever the dialog
 * this listener is attached to is dismissed.
 */
package app.moment.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

public class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final SnsDetailActivity activity;

    public ActivityDismissListener(SnsDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        SnsDetailActivity.setMenuShowing(activity, false);
    }
}
