/*
 * Sends view clicks on the receive-settings screen to the activity's static handleClick.
 */
package app.setting.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.ReceiveSettingActivity;

public class ReceiveSettingClickListener implements android.view.View.OnClickListener {
    public final ReceiveSettingActivity activity;

    public ReceiveSettingClickListener(ReceiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReceiveSettingActivity.handleClick(activity);
    }
}
