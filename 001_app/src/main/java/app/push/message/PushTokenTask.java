/*
 * Runnable that asks the shared PushHolder for the push token.
 */
package app.push.message;

import com.syvitia.sdk.push.IGGFCMInstanceIDService;

import app.push.holder.PushHolder;

public class PushTokenTask implements Runnable {

    public final IGGFCMInstanceIDService instanceIdService;
    public final String senderId;

    public PushTokenTask(IGGFCMInstanceIDService instanceIdService, String senderId) {
        this.instanceIdService = instanceIdService;
        this.senderId = senderId;
    }

    @Override
    public void run() {
        PushHolder holder = PushHolder.instance;
        // PushHolder.instance is static and starts out null, so run does nothing until a holder is
        // set.
        if (holder != null) {
            holder.getPushToken();
            throw null;
        }
    }
}
