/*
 * Handles the confirm button of the speaker ring dialog. It stops the previews, and if the
 * selected uri differs from the stored "key_speaker_ring" value it sends an event. It then saves
 * and commits the uri and reloads the speaker ring label.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.RingSettingActivity;

import app.analytics2.IGGAgent;
import app.chat.voice.ui.SoundPlayer;
import app.game.storage.MingleConfig;

public class RingSpeakerConfirmListener implements DialogInterface.OnClickListener {
    public final RingSettingActivity activity;

    public RingSpeakerConfirmListener(RingSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Both kinds of preview stop here: the pooled beeps and a playing system ringtone.
        SoundPlayer.getInstance().releaseSoundPool();
        if (RingSettingActivity.getCurrentRingtone(activity) != null && RingSettingActivity.getCurrentRingtone(activity).isPlaying()) {
            RingSettingActivity.getCurrentRingtone(activity).stop();
        }
        // When nothing is saved yet the default is "", so a first save of any non-empty uri is
        // reported as a change.
        String oriSpeakerRing = MingleConfig.getInstance().getString("key_speaker_ring", "");
        if (!oriSpeakerRing.equals(activity.findSelectedUri(RingSettingActivity.getRingAdapter(activity).getItems()).toString())) {
            IGGAgent.getInstance().onEvent("04050103");
        }
        // The same selection is looked up again, so the saved value is the one that was compared
        // above.
        MingleConfig.getInstance().putString2("key_speaker_ring", activity.findSelectedUri(RingSettingActivity.getRingAdapter(activity).getItems()).toString());
        // The commit comes before the label reload, which is passed the same key.
        MingleConfig.getInstance().commitChanges();
        RingSettingActivity.loadRingtoneLabel(activity, RingSettingActivity.getSpeakerRingView(activity), "key_speaker_ring");
    }
}
