/*
 * Confirm handler for switching the live to the camera. It dismisses the dialog, logs the event,
 * sets the presenter's firstFlag, records the recording state and requests push mode 2.
 */
package com.syvitia.app.live.ui.golive;

import android.content.DialogInterface;

import com.syvitia.agent.IggAgent;
import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;

final class RecordStartListener implements DialogInterface.OnClickListener {

    final GoLiveProfileActivity activity;

    RecordStartListener(GoLiveProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IggAgent.getInstance().onEvent("08010201");
        // The waiting dialog is shown before the mode switch, and onMeldeLorState hides it for
        // non-playing status.
        activity.showWaitingDialog(true);
        ((GoLivePresenter) activity.getPresenter()).firstFlag = true;
        GoLivePresenter.logRecordState(true);
        ((GoLivePresenter) activity.getPresenter()).setPushMode(2, true);
        // Mode 1 always gives portrait whatever across says; CameraStopListener passes mode 2 on
        // the way back.
        activity.setLiveOrientation(1);
        if (null != activity.topFragment) {
            activity.topFragment.refreshLiveType(2);
        }
    }
}
