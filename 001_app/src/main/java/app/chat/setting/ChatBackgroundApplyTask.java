/*
 * Saves a chosen chat background as a background task and reports the outcome on the setting
 * screen. doInBackground hands all four constructor values to
 * ChatBackGroundSetActivity.persistBackground and returns its success flag. onResult then ends the
 * loading state if showProgress was set, and either finishes the activity with RESULT_OK or keeps
 * it open with a failure toast.
 */
package app.chat.setting;

import android.app.Activity;

import com.syvitia.android.fenbevo.ui.chat.setting.ChatBackGroundSetActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.task.async.SimpleBackgroundTask;

public class ChatBackgroundApplyTask extends SimpleBackgroundTask<Void, Boolean>{
    public final ChatBackGroundSetActivity activity;

    public final boolean applyToAll;
    public final boolean showProgress;
    public final String imagePath;

    public ChatBackgroundApplyTask(ChatBackGroundSetActivity activity, boolean applyToAll, boolean showProgress, String imagePath) {
        this.activity = activity;
        this.applyToAll = applyToAll;
        this.showProgress = showProgress;
        this.imagePath = imagePath;
    }

    @Override
    public Boolean doInBackground(Void param) {
        return ChatBackGroundSetActivity.persistBackground(activity, applyToAll, showProgress, imagePath);
    }

    @Override
    public void onResult(Boolean result) {
        // The loading indicator is hidden only when showProgress is true; with false, the loading
        // state is left untouched.
        if (showProgress) {
            activity.showLoading(false);
        }
        if (result) {
            ToastUtil.showResShort(com.syvitia.android.pelvobex.R.string.chat_setbackground_msg_ok);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtil.showResShort(com.syvitia.android.pelvobex.R.string.chat_msg_export_false);
        }
    }
}
