/*
 * Clears the channel's chat history when the confirm dialog is accepted. In order, it closes the
 * dialog, shows a progress message, calls the presenter's clearChatHistory, hides loading and
 * shows a success toast. It then sets the result to RESULT_OK with extra clear_chat_history of 2
 * for the calling screen, but does not finish the activity.
 */
package app.chat.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.chat.setting.FenneVanSetActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class FenneVanClearHistoryListener implements DialogInterface.OnClickListener {
    public final FenneVanSetActivity activity;

    public FenneVanClearHistoryListener(FenneVanSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
        activity.showProgressMessage(activity.getString(R.string.chat_set_msg_clearing), true, false);
        activity.getPresenter().clearChatHistory(FenneVanSetActivity.getChannelUsername(activity));
        activity.showLoading(false);
        ToastUtil.showResMessage(R.string.chat_set_msg_clear_success, Toast.LENGTH_LONG);
        Intent intent = new Intent();
        intent.putExtra("clear_chat_history", 2);
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
