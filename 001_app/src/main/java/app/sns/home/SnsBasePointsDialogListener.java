/*
 * Handles a dialog button by closing the dialog, recording an analytics event, and then opening
 * the points screen.
 */
package app.sns.home;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.MyPointsActivity;
import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;


public class SnsBasePointsDialogListener implements DialogInterface.OnClickListener {

    final SnsBaseFragment fragment;

    public SnsBasePointsDialogListener(SnsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IGGAgent.getInstance().onEvent("03010021");
        // The screen is started with the context from SnsBaseFragment.getActivityContext for the
        // fragment, not with the dialog's context.
        MyPointsActivity.start(SnsBaseFragment.getActivityContext(this.fragment));
    }
}
