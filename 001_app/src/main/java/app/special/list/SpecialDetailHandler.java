/*
 * Handles messages for the special-detail video on the looper it is given. Message 1 hides the
 * controls only if a video view exists and reports ready; other codes are ignored.
 * SpecialVideoListener removes pending 1 messages.
 */
package app.special.list;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;

public class SpecialDetailHandler extends Handler {

    private final SpecialDetailActivity activity;

    public SpecialDetailHandler(SpecialDetailActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if(SpecialDetailActivity.getVideoView(activity) != null && SpecialDetailActivity.getVideoView(activity).isReady()) {
                    SpecialDetailActivity.setVideoControls(activity, false);
                }
                break;
        }
    }
}
