/*
 * Confirm handler for the record-time input dialog: it parses the typed number, clamps it into
 * 1..60, and stores it on the activity and in preferences. It then dismisses the dialog and
 * refreshes tip 2 of the activity.
 */
package app.screenrecord.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.chat.room.ConvertUtil;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.ui.dialog.DialogFactory;

import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordSettingActivity;

public class RecordTimeDialogListener implements DialogInterface.OnClickListener {

    public final ScreenRecordSettingActivity activity;

    public RecordTimeDialogListener(ScreenRecordSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String str = DialogFactory.findPasswordField(dialog).getText().toString();

        // Empty input does nothing, not even a dismiss, so the dialog stays open.
        if (!TextUtils.isEmpty(str)) {
            int time = ConvertUtil.toInt(str);
            // Clamp examples: 0 or -5 becomes 1, 90 becomes 60, and 15 stays 15.
            if (time <= 0) {
                ScreenRecordSettingActivity.setRecordTimeNum(activity, 1);
            } else if (time > 60) {
                ScreenRecordSettingActivity.setRecordTimeNum(activity, 60);
            } else {
                ScreenRecordSettingActivity.setRecordTimeNum(activity, time);
            }

            PrefsConfig prefs = MingleConfig.getInstance();
            // The stored value is read back from the activity, so it is the clamped number, not
            // the raw input.
            prefs.putInt2("screen_record_time_num", ScreenRecordSettingActivity.getRecordTimeNum(activity));
            prefs.applyChanges();
            dialog.dismiss();

            ScreenRecordSettingActivity.refreshTipAt(activity, 2);
        }
    }
}
