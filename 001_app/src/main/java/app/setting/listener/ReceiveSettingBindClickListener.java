/*
 * Sends clicks on the receive-settings bind control to the activity's static handleBindClick.
 */
package app.setting.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.ReceiveSettingActivity;

public class ReceiveSettingBindClickListener implements android.view.View.OnClickListener {
    public final ReceiveSettingActivity activity;

    public ReceiveSettingBindClickListener(ReceiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReceiveSettingActivity.handleBindClick(activity);
    }
}
