/*
 * Click listener on the video picker that opens ScreenRecordSettingActivity, using the picker
 * activity as the context.
 */
package app.video.events;

import android.view.View;

import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordSettingActivity;
import com.syvitia.android.fenbevo.ui.video.SelectVideoActivity;

public class SelectVideoSettingsListener implements View.OnClickListener {

    private final SelectVideoActivity activity;

    public SelectVideoSettingsListener(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ScreenRecordSettingActivity.start(activity);
    }
}
