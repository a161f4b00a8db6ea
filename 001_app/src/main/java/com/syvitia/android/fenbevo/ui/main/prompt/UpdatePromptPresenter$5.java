package com.syvitia.android.fenbevo.ui.main.prompt;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The rate prompt's buttons: positive rates the app, the other asks again later.
 */
public final class UpdatePromptPresenter$5 implements DialogInterface.OnClickListener {
    final Activity activity;

    public UpdatePromptPresenter$5(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdatePromptPresenter.onRateAnswer(activity, which == DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }
}
