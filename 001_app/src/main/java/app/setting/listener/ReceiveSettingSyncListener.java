/*
 * Click handler for ReceiveSettingActivity's sync row. Each tap calls the activity's onSyncClick
 * and then passes the sync checkbox's current checked value back to that same checkbox.
 */
package app.setting.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.ReceiveSettingActivity;

public class ReceiveSettingSyncListener implements View.OnClickListener {
    public final ReceiveSettingActivity activity;

    public ReceiveSettingSyncListener(ReceiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ReceiveSettingActivity.onSyncClick(activity);
        ReceiveSettingActivity.getSyncCheckBox(activity)
                .setChecked(ReceiveSettingActivity.getSyncCheckBox(activity).isChecked());
    }
}
