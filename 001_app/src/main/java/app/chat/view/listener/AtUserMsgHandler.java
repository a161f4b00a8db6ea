/*
 * Runs a one-second countdown for a ChatAtUserMsgView. Each what-1 message increments the view's
 * counter and reposts itself through the view's handler. Once the counter reaches five, pending
 * ticks are cleared and the view is hidden. With the counter starting at 0, the sixth message,
 * about five seconds in, does the hiding.
 */
package app.chat.view.listener;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvitia.android.fenbevo.ui.chat.view.ChatAtUserMsgView;

public class AtUserMsgHandler extends Handler {
    public final ChatAtUserMsgView  view;

    public AtUserMsgHandler(ChatAtUserMsgView view, Looper looper){
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // hide the view after five one-second ticks
            if (ChatAtUserMsgView.accessClickCount(view) >= 5) {
                ChatAtUserMsgView.accessHandler(view).removeMessages(1);
                view.hide();
            } else {
                ChatAtUserMsgView.incrementClickCount(view);
                ChatAtUserMsgView.accessHandler(view).sendEmptyMessageDelayed(1, 1000);
            }
        }
    }
}
