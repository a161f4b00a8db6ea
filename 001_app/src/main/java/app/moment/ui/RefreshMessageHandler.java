/*
 * Handler bound to the looper passed at construction. It hides the NewsVideoController's controls,
 * passing false, when it receives message 1. Other message codes are ignored.
 */
package app.moment.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RefreshMessageHandler extends Handler {

    private final NewsVideoController controller;

    public RefreshMessageHandler(NewsVideoController controller, Looper mainLooper) {
        super(mainLooper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            controller.hideControls(false);
        }
    }
}
