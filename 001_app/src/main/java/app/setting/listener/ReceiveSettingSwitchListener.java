/*
 * Click handler for ReceiveSettingActivity's switch row. Each tap calls the activity's
 * onSwitchClick and then passes the switch checkbox's current checked value back to that same
 * checkbox.
 */
package app.setting.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.ReceiveSettingActivity;

public class ReceiveSettingSwitchListener implements View.OnClickListener {
    public final ReceiveSettingActivity activity;

    public ReceiveSettingSwitchListener(ReceiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ReceiveSettingActivity.onSwitchClick(activity);
        ReceiveSettingActivity.getSwitchCheckBox(activity).setChecked(ReceiveSettingActivity.getSwitchCheckBox(activity).isChecked());
    }
}
