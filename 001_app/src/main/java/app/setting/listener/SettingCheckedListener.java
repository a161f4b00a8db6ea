/*
 * Handles the user toggling the receive-message switch on the settings screen. It marks the switch
 * as the source of the next save and logs an event. With a network, it shows a wait message and
 * sends the new state to the presenter; without one, it flips the switch back.
 */
package app.setting.listener;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.setting.SettingActivity;
import com.syvitia.android.pelvobex.R;

import app.analytics2.IGGAgent;

public class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public SettingCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Changes made from code, such as the revert below, are not pressed, so they return here
        // and do not start another request.
        if (!compoundButton.isPressed()) {
            return;
        }
        SettingActivity.setSwitchFlags(activity, 1L);
        IGGAgent.getInstance().onEvent("04010020");
        if (activity.checkNetwork(true)) {
            activity.showLoadingText(activity.getResources().getString(R.string.msg_waiting), true, false);
            activity.getPresenter().showLogoutEntry(isChecked);
        } else {
            SettingActivity.getReceiveMsgItem(activity).setChecked(!isChecked);
        }
    }
}
