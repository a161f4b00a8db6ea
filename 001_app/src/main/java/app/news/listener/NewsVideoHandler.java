/*
 * Runs on the given looper and handles message code 1 by calling hideControls(false) on the video
 * activity. Other codes are ignored.
 */
package app.news.listener;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvitia.android.fenbevo.ui.news.NewsVideoActivity;

public class NewsVideoHandler extends Handler {
    public final NewsVideoActivity activity;

    public NewsVideoHandler(NewsVideoActivity newsVideoActivity, Looper looper) {
        super(looper);
        activity = newsVideoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.hideControls(false);
            return;
        }
    }
}
