/*
 * Timer task that, when it fires, gives the stored account and message to the notification
 * center's sound helper, which plays a message notification.
 */
package album.media;

import android.content.Context;

import app.notify.NotifyCenter;

import java.util.TimerTask;

public final class DelayedShareTask extends TimerTask {

    public final Context context;
    public final String account;
    public final String message;

    public DelayedShareTask(Context context, String account, String message) {
        this.context = context;
        this.account = account;
        this.message = message;
    }

    @Override
    public void run() {
        NotifyCenter.getSoundHelper(context).notifyMessage(account, message);
    }
}
