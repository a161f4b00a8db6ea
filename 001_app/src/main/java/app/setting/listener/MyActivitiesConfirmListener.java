/*
 * Closes the confirmation dialog and asks the activities screen to request its activities again,
 * passing true.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.MyActivitiesActivity;

public class MyActivitiesConfirmListener implements DialogInterface.OnClickListener {
    public final MyActivitiesActivity activity;

    public MyActivitiesConfirmListener(MyActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MyActivitiesActivity.requestActivitiesFor(activity, true);
    }
}
