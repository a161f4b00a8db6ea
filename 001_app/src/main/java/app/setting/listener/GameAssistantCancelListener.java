/*
 * Cancel button for a dialog on the game assistant screen: clicking only dismisses the dialog, and
 * the stored activity is not used in onClick.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.GameAssistantActivity;

public class GameAssistantCancelListener implements DialogInterface.OnClickListener {
    public final GameAssistantActivity activity;

    public GameAssistantCancelListener(GameAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
