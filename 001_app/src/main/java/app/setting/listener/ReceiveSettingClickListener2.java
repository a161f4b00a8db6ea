/*
 * Click handler that forwards every tap on its view to ReceiveSettingActivity.onSettingClick for
 * the held activity; the clicked view is ignored.
 */
package app.setting.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.ReceiveSettingActivity;

public class ReceiveSettingClickListener2 implements View.OnClickListener {
    public final ReceiveSettingActivity activity;

    public ReceiveSettingClickListener2(ReceiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ReceiveSettingActivity.onSettingClick(activity);
    }
}
