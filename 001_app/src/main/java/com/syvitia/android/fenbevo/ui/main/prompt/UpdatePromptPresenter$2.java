package com.syvitia.android.fenbevo.ui.main.prompt;

import android.app.Activity;

import bolts.Continuation;
import bolts.Task;

/**
 * Shows the rate prompt once {@link UpdatePromptPresenter$3} found its conditions met.
 */
public final class UpdatePromptPresenter$2 implements Continuation<Boolean, Void> {
    final UpdatePromptPresenter presenter;
    final Activity activity;

    public UpdatePromptPresenter$2(UpdatePromptPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public Void then(Task<Boolean> task) throws Exception {
        if (Boolean.TRUE.equals(task.getResult()) && !activity.isFinishing()) {
            presenter.showRateDialog(activity);
        }
        return null;
    }
}
