/*
 * Dialog button handler that closes the dialog, logs analytics event 03010021, and then starts
 * MyPointsActivity.
 */
package app.ui.sns.game.listener;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;


import com.syvitia.android.fenbevo.ui.setting.MyPointsActivity;
import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;

/**
 * 打开点数界面
 */
public class OpenPointsClickListener implements DialogInterface.OnClickListener {
    public final BaseGameMonentFragment fragment;

    public OpenPointsClickListener(BaseGameMonentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IGGAgent.getInstance().onEvent("03010021");
        // The context comes from getActivityContext, called at click time rather than at
        // construction.
        MyPointsActivity.start(BaseGameMonentFragment.getActivityContext(fragment));
    }
}
