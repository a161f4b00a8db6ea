/*
 * Handles video send messages on the given looper for the photo picker. Message 1 shows a wait
 * dialog, then finishes the activity: with a type 6 result carrying the video client id and length
 * when obj is true, or after a failure toast otherwise.
 */
package app.chat.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvitia.android.fenbevo.ui.photo.SelectPhotoActivity;
import com.syvitia.android.fenbevo.ui.photo.model.SelectPhotoBuilder;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class VideoSendHandler extends Handler {
    public final SelectPhotoActivity photoActivity;

    public VideoSendHandler(SelectPhotoActivity photoActivity, Looper looper) {
        super(looper);
        this.photoActivity = photoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Other message codes are ignored.
            case 1:
                photoActivity.showWaitDialog(photoActivity.getString(R.string.friend_msg_send_wait), false);
                // msg.obj must hold a non-null Boolean, or the cast and unboxing throw; arg1
                // carries the length put in the result.
                if ((boolean) msg.obj) {
                    Intent data = new Intent();
                    data.putExtra(SelectPhotoActivity.EXTRA_TYPE, 6);
                    data.putExtra(SelectPhotoActivity.EXTRA_CLIENT, SelectPhotoBuilder.getCacheInstance().videoClientId);
                    data.putExtra(SelectPhotoActivity.EXTRA_LENGTH, msg.arg1);
                    photoActivity.setResult(Activity.RESULT_OK, data);
                    photoActivity.finish();
                } else {
                    ToastUtil.showResShort(R.string.chat_video_txt_sd_fail);
                    photoActivity.finish();
                }
                break;
        }
    }

}
