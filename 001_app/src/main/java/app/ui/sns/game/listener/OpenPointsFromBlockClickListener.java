/*
 * Closes the dialog and starts MyPointsActivity with the context that getPointsContext returns for
 * the host's fragment. Unlike OpenPointsClickListener, it logs no analytics event.
 */
package app.ui.sns.game.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.MyPointsActivity;
import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;

public class OpenPointsFromBlockClickListener implements DialogInterface.OnClickListener {
    public final BaseGameMonentFragment.PointsDialogHost host;

    public OpenPointsFromBlockClickListener(BaseGameMonentFragment.PointsDialogHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MyPointsActivity.start(BaseGameMonentFragment.getPointsContext(host.fragment));
    }
}
