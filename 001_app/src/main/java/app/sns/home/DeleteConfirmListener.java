/*
 * Handles a dialog button by closing the dialog, then asking MomentTextUtils to finish the
 * fragment's host activity with a quit result.
 */
package app.sns.home;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;

import album.media.MomentTextUtils;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final SnsBaseFragment fragment;

    public DeleteConfirmListener(SnsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MomentTextUtils.finishWithQuitResult(SnsBaseFragment.getHostActivity(fragment));
    }
}
