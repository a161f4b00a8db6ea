/*
 * Deferred task that starts the join only while the activity is not finished. It chooses a join by
 * channel id or a join by user name list from the launching intent's extras.
 */
package war.channel.ui.listeners;

import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;

public class WarChannelLoadRunnable implements Runnable {

    public final WarVoiceActivity activity;

    public WarChannelLoadRunnable(WarVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (WarVoiceActivity.isActivityFinished(activity)) {
            return;
        }
        // A null channel_id extra selects the user list path with false; otherwise the channel id
        // is passed with true. Both extras are set by the intent builders in WarVoiceIntents.
        if (activity.getIntent().getStringExtra("channel_id") == null) {
            WarVoiceActivity.getPresenter(activity).handleJoinResult(false, activity.getIntent().getStringExtra("user_name_list"));
        } else {
            WarVoiceActivity.getPresenter(activity).handleJoinResult(true, activity.getIntent().getStringExtra("channel_id"));
        }
    }
}
