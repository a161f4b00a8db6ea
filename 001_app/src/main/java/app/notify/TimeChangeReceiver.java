/*
 * On each time, date or timezone broadcast it is registered for, resets the helper's stagger
 * schedule to 0, so the next delayed notification waits only the minimum 100 ms.
 */
package app.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TimeChangeReceiver extends BroadcastReceiver {
    public final NotificationHelper helper;

    public TimeChangeReceiver(NotificationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper.setNextNotifyTime(helper, 0L);
    }
}
