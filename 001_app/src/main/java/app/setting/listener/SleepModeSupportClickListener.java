/*
 * Click handler on the sleep mode screen that opens SupportForUninterruptedGamesAcitivity from
 * SleepModeActivity; the clicked view is not used.
 */
package app.setting.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.SleepModeActivity;
import com.syvitia.android.fenbevo.ui.setting.SupportForUninterruptedGamesAcitivity;

public class SleepModeSupportClickListener implements View.OnClickListener {
    private final SleepModeActivity activity;

    public SleepModeSupportClickListener(SleepModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SupportForUninterruptedGamesAcitivity.launch(activity);
    }
}
