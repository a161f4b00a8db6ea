/*
 * Dialog button handler that opens NewPointsActivity from the chat settings screen and then
 * dismisses the dialog, whichever button index it receives.
 */
package app.chat.setting;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.setting.ChatSetActivity;
import com.syvitia.android.fenbevo.ui.setting.NewPointsActivity;

public class ChatSetPointsDialogListener implements DialogInterface.OnClickListener {
    public final ChatSetActivity activity;

    public ChatSetPointsDialogListener(ChatSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        NewPointsActivity.start(activity);
        d.dismiss();
    }
}
