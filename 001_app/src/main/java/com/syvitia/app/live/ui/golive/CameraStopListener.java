/*
 * Runs when the user confirms ending the camera push. It dismisses the dialog, releases the camera
 * and stops the fragment's pusher when one exists, then, once past the first session, calls the
 * presenter's startPushing(false) and restores the screen state.
 */
package com.syvitia.app.live.ui.golive;

import android.content.DialogInterface;

import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.app.live.ui.golive.occlusion.OcclusionPopupManager;
import com.syvitia.util2.LogUtils;

final class CameraStopListener implements DialogInterface.OnClickListener {

    final GoLiveProfileActivity activity;

    CameraStopListener(GoLiveProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With no camera fragment the release is skipped, and only the restart steps below can
        // run.
        if (null != activity.cameraFragment) {
            activity.cameraFragment.releaseCamera();
            GoLiveCameraFragment fragment = activity.cameraFragment;
            LogUtils.debug("GoLiveCameraFragment", "GoLiveCameraFragment stopClosePush:" + (fragment.livePusher == null));
            if (fragment.livePusher != null) {
                fragment.livePusher.stopPush();
            }
        }
        // Skipped while isFirst is set. Otherwise orientation follows across (mode 2), the bottom
        // flag becomes 1, a paused occlusion popup is shown again and the top fragment's type goes
        // back to 1.
        if (!activity.isFirst()) {
            activity.showWaitingDialog(true);
            activity.setLiveOrientation(2);
            GoLivePresenter.logRecordState(false);
            ((GoLivePresenter) activity.getPresenter()).startPushing(false);
            activity.setBottomFlagStatus(1);
            if (OcclusionPopupManager.getInstance().isPaused) {
                OcclusionPopupManager.getInstance().show(activity);
            }
            if (null != activity.topFragment) {
                activity.topFragment.refreshLiveType(1);
            }
        }
    }
}
