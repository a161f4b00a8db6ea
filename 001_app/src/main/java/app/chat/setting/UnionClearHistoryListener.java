/*
 * Clears the union chat history when the confirm dialog is accepted. It closes the dialog, shows a
 * progress message, calls the presenter's clearChatHistory with the union name, hides loading and
 * shows a success toast. Last, it calls UnionChatSetActivity.notifyHistoryCleared and, unlike the
 * channel version, sets no activity result.
 */
package app.chat.setting;

import android.content.DialogInterface;
import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class UnionClearHistoryListener implements DialogInterface.OnClickListener {
    public final UnionChatSetActivity activity;

    public UnionClearHistoryListener(UnionChatSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
        activity.showProgressMessage(activity.getString(R.string.chat_set_msg_clearing), true, false);
        activity.getPresenter().clearChatHistory(UnionChatSetActivity.getUnionName(activity));
        activity.showLoading(false);
        ToastUtil.showResMessage(R.string.chat_set_msg_clear_success, Toast.LENGTH_LONG);
        UnionChatSetActivity.notifyHistoryCleared(activity);
    }
}
