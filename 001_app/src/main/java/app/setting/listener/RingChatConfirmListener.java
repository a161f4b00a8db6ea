/*
 * Handles the confirm button of the chat ring dialog. It stops the previews, compares the stored
 * "key_chat_ring" value with the selected uri, and sends an event only if they differ. It then
 * saves and commits the new value and reloads the label of the chat ring view.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.RingSettingActivity;

import app.analytics2.IGGAgent;
import app.chat.voice.ui.SoundPlayer;
import app.game.storage.MingleConfig;

public class RingChatConfirmListener implements DialogInterface.OnClickListener {
    public final RingSettingActivity activity;

    public RingChatConfirmListener(RingSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Both kinds of preview are stopped: the sound pool for built-in beeps and the ringtone
        // for system uris.
        SoundPlayer.getInstance().releaseSoundPool();
        if (RingSettingActivity.getCurrentRingtone(activity) != null && RingSettingActivity.getCurrentRingtone(activity).isPlaying()) {
            RingSettingActivity.getCurrentRingtone(activity).stop();
        }
        // When nothing is saved yet the default is "", so a first save of a non-empty uri counts
        // as a change, while saving an empty uri does not.
        String oriChatRing = MingleConfig.getInstance().getString("key_chat_ring", "");
        if (!oriChatRing.equals(activity.findSelectedUri(RingSettingActivity.getRingAdapter(activity).getItems()).toString())) {
            IGGAgent.getInstance().onEvent("04050101");
        }
        // findSelectedUri is called again here on the same list, so it gives the same uri as the
        // comparison above.
        MingleConfig.getInstance().putString2("key_chat_ring", activity.findSelectedUri(RingSettingActivity.getRingAdapter(activity).getItems()).toString());
        // The commit runs before the label reload, which is passed the same key.
        MingleConfig.getInstance().commitChanges();
        RingSettingActivity.loadRingtoneLabel(activity, RingSettingActivity.getChatRingView(activity), "key_chat_ring");
    }
}
