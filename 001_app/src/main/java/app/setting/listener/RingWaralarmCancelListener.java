/*
 * Handles the cancel button of the waralarm ring dialog. It closes the dialog, releases the pooled
 * beep preview and stops a playing ringtone. No config value is written, so the saved waralarm
 * ring keeps its old value.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.RingSettingActivity;

import app.chat.voice.ui.SoundPlayer;

public class RingWaralarmCancelListener implements DialogInterface.OnClickListener {
    public final RingSettingActivity activity;

    public RingWaralarmCancelListener(RingSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SoundPlayer.getInstance().releaseSoundPool();
        // The ringtone is checked for null because it exists only after an item with a non-empty
        // uri has been previewed.
        if (RingSettingActivity.getCurrentRingtone(activity) != null && RingSettingActivity.getCurrentRingtone(activity).isPlaying()) {
            RingSettingActivity.getCurrentRingtone(activity).stop();
        }
    }
}
