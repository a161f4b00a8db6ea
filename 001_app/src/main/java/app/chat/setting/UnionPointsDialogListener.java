/*
 * Dialog button handler that opens NewPointsActivity from the union chat settings screen and then
 * dismisses the dialog, whichever button was pressed.
 */
package app.chat.setting;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;
import com.syvitia.android.fenbevo.ui.setting.NewPointsActivity;

public class UnionPointsDialogListener implements DialogInterface.OnClickListener {
    public final UnionChatSetActivity activity;

    public UnionPointsDialogListener(UnionChatSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        NewPointsActivity.start(activity);
        d.dismiss();
    }
}
