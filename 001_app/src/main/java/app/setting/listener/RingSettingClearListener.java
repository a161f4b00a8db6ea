/*
 * Dialog button handler on the ring setting screen that closes the dialog and stops sound. It
 * releases the shared sound player's pool and stops the activity's current ringtone if one exists
 * and is playing.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.RingSettingActivity;

import app.chat.voice.ui.SoundPlayer;

public class RingSettingClearListener implements DialogInterface.OnClickListener {
    public final RingSettingActivity activity;

    public RingSettingClearListener(RingSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SoundPlayer.getInstance().releaseSoundPool();
        // The null check comes first, so isPlaying is never called when no ringtone is set.
        if (RingSettingActivity.getCurrentRingtone(activity) != null
            && RingSettingActivity.getCurrentRingtone(activity).isPlaying()) {
            RingSettingActivity.getCurrentRingtone(activity).stop();
        }
    }
}
