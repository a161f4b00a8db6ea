/*
 * Dialog button handler whose click only dismisses the dialog it belongs to. It logs no analytics
 * event and does no navigation.
 */
package app.ui.sns.game.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;

public class DismissBlockClickListener implements DialogInterface.OnClickListener {
    public final BaseGameMonentFragment.PointsDialogHost host;

    public DismissBlockClickListener(BaseGameMonentFragment.PointsDialogHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
