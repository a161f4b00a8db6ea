/*
 * Dialog button listener that dismisses the dialog and calls continueLive, whose own guards decide
 * whether the live resumes.
 */
package com.syvitia.app.live.ui.golive;

import android.content.DialogInterface;

final class ContinueLiveListener implements DialogInterface.OnClickListener {

    final GoLiveProfileActivity activity;

    ContinueLiveListener(GoLiveProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.continueLive();
    }
}
