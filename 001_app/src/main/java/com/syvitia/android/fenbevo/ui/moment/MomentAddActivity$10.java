/*
 * Dialog confirm handler that closes the dialog, then submits the moment through the activity.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.content.DialogInterface;

final class MomentAddActivity$10 implements DialogInterface.OnClickListener {
    final MomentAddActivity activity;

    MomentAddActivity$10(MomentAddActivity momentAddActivity) {
        this.activity = momentAddActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Dismissed before submitting, so the dialog no longer shows.
        dialogInterface.dismiss();
        this.activity.submitMoment();
    }
}
