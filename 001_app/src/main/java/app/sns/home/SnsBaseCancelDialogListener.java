/*
 * Handles a dialog button by closing the dialog and then recording a fixed analytics event through
 * the shared IGGAgent instance.
 */
package app.sns.home;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;


/**
 *      取消
 */
public class SnsBaseCancelDialogListener implements DialogInterface.OnClickListener {

    final SnsBaseFragment   fragment;

    public SnsBaseCancelDialogListener(SnsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissal comes first, so the dialog is closed even if the event call fails.
        dialog.dismiss();
        IGGAgent.getInstance().onEvent("03010022");
    }

}
