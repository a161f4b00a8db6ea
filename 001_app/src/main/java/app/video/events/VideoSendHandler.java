/*
 * Handles message 1 on the given looper. The message carries a Boolean success flag in obj and a
 * length in arg1. On success, it returns RESULT_OK with type 6, the client id and that length; on
 * failure, it shows an error toast. Both outcomes finish the activity, and other what values are
 * ignored.
 */
package app.video.events;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvitia.android.fenbevo.ui.video.SelectVideoActivity;
import com.syvitia.android.fenbevo.ui.video.VideoPreviewActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class VideoSendHandler extends Handler {
    public final SelectVideoActivity activity;

    public VideoSendHandler(SelectVideoActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.showLoadingMessage(activity.getString(R.string.friend_msg_send_wait), false);
                // obj must be a non-null Boolean, since unboxing null throws.
                boolean isOk = (Boolean) msg.obj;
                if (isOk) {
                    Intent intent = new Intent();
                    intent.putExtra(VideoPreviewActivity.TYPE_KEY, 6);
                    intent.putExtra(VideoPreviewActivity.CLIENT_KEY, SelectVideoActivity.getVideoClientId(activity));
                    intent.putExtra(VideoPreviewActivity.LENGTH_KEY, msg.arg1);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    ToastUtil.showResShort(R.string.chat_video_txt_sd_fail);
                    // No result is set in this branch before finish.
                    activity.finish();
                }
                break;
        }
    }
}
