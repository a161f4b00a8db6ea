/*
 * Makes the ring list single-select and plays a preview of the tapped entry. Every bean is
 * unselected, then the tapped one is selected. An empty uri plays a bundled beep through
 * SoundPlayer, and any other uri plays that system ringtone. The confirm and cancel dialogs later
 * stop these previews.
 */
package app.setting.listener;

import android.media.RingtoneManager;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.model.RingSettingBean;
import com.syvitia.android.fenbevo.ui.setting.RingSettingActivity;
import com.syvitia.android.pelvobex.R;

import app.chat.voice.ui.SoundPlayer;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class RingSettingItemListener implements BaseListAdapter.ItemClickListener {
    public final RingSettingActivity activity;

    public RingSettingItemListener(RingSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clearing every flag first means that only the tapped item is selected afterwards.
        for (RingSettingBean bean : RingSettingActivity.getRingAdapter(activity).getItems()) {
            bean.isSelect = false;
        }
        RingSettingBean bean2 = RingSettingActivity.getRingAdapter(activity).getItems().get(position);
        bean2.isSelect = true;
        // The sound pool is released before each new preview, whichever kind it is.
        SoundPlayer.getInstance().releaseSoundPool();
        // An empty uri marks a built-in sound entry and not a system ringtone.
        if (TextUtils.isEmpty(bean2.uri.toString())) {
            // Flags 1 and 3 play beep, and any other flag plays beepwaralarm; for example, flag 2
            // gives beepwaralarm.
            if (RingSettingActivity.getFlag(activity) != 1 && RingSettingActivity.getFlag(activity) != 3) {
                SoundPlayer.getInstance().loadSound(activity, R.raw.beepwaralarm);
            } else {
                SoundPlayer.getInstance().loadSound(activity, R.raw.beep);
            }
        } else {
            // The old ringtone is stopped before its reference is replaced; otherwise it would
            // keep playing with nothing left to stop it.
            if (RingSettingActivity.getCurrentRingtone(activity) != null && RingSettingActivity.getCurrentRingtone(activity).isPlaying()) {
                RingSettingActivity.getCurrentRingtone(activity).stop();
            }
            RingSettingActivity.setCurrentRingtone(activity, RingtoneManager.getRingtone(activity, bean2.uri));
            RingSettingActivity.getCurrentRingtone(activity).play();
        }
        // The adapter redraws so the selection markers match the flags.
        RingSettingActivity.getRingAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
