/*
 * Handles a dialog button by closing the dialog and opening the points screen from the context
 * that SnsBaseFragment resolves for the fragment.
 */
package app.sns.home;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.MyPointsActivity;
import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;

public class PointsDialogListener implements DialogInterface.OnClickListener {

    public final SnsBaseFragment fragment;

    public PointsDialogListener(SnsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MyPointsActivity.start(SnsBaseFragment.getActivityContext(fragment));
    }
}
