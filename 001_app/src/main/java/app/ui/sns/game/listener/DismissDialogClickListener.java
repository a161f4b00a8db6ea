/*
 * Closes the dialog on click, then logs analytics event 03010022 through the shared IGGAgent
 * instance. The dismiss happens before the event is sent.
 */
package app.ui.sns.game.listener;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;


import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;

/**
 * 关闭对话框
 */
public class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final BaseGameMonentFragment fragment;

    public DismissDialogClickListener(BaseGameMonentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IGGAgent.getInstance().onEvent("03010022");
    }
}
