/*
 * Runnable that hands the captured raw status map to the activity's audience adapter through
 * updateStatusMap when it runs.
 */
package war.channel.ui.listeners;

import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;

import java.util.Map;

public class UpdateStatusMapRunnable implements Runnable {
    public final WarVoiceActivity activity;
    public final Map statusMap;

    public UpdateStatusMapRunnable(WarVoiceActivity activity, Map statusMap) {
        this.activity = activity;
        this.statusMap = statusMap;
    }

    @Override
    public void run() {
        WarVoiceActivity.getAudienceAdapter(activity).updateStatusMap(statusMap);
    }
}
