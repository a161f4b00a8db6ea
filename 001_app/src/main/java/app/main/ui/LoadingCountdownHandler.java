/*
 * Runs the splash skip countdown by posting messages to itself. Each message with what 8888
 * carries the remaining milliseconds, updates the skip label and reposts itself one second later
 * with 1000 less. Messages with any other what are ignored.
 */
package app.main.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvitia.android.fenbevo.ui.main.LoadingActivity;
import com.syvitia.android.pelvobex.R;

import app.chat.room.ConvertUtil;

public class LoadingCountdownHandler extends Handler {
    public final LoadingActivity loadingActivity;

    public LoadingCountdownHandler(LoadingActivity activity) {
        this.loadingActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 8888) {
            int countDown = ConvertUtil.toInt(msg.obj);
            if (countDown >= 0) {
                // Integer division gives whole seconds, e.g. 2500 shows "2 s".
                LoadingActivity.getSkipView(loadingActivity).setText(loadingActivity.getResources().getString(R.string.common_skip) + " " + countDown / 1000 + " s");
                LoadingActivity.getSkipView(loadingActivity).setVisibility(View.VISIBLE);
            }
            Message message = Message.obtain();
            message.what = 8888;
            message.obj = countDown - 1000;
            // Tracing a start of 3000: the label shows 3, 2, 1, then 0, and the 0 message ends the
            // countdown. It marks the start page skipped and moves on unless guest mode is
            // allowed. A negative start skips the label and ends at once.
            if (countDown > 0) {
                this.sendMessageDelayed(message, 1000L);
            } else {
                LoadingActivity.setSkipStartPage(loadingActivity, true);
                if (loadingActivity.isGuestModeAllowed()) {
                    return;
                }
                LoadingActivity.navigateNextStatic(loadingActivity);
            }

        }
    }
}
