/*
 * Terms-dialog confirm handler. While still inside the start-page window, it ends the start page
 * with no delay; otherwise it moves straight to the next screen.
 */
package app.main.ui;

import com.syvitia.android.fenbevo.ui.main.LoadingActivity;

import album.media.TermsDialogCallback;

public class LoadingStepListener implements TermsDialogCallback {

    public final LoadingActivity loadingActivity;

    public LoadingStepListener(LoadingActivity activity) {
        this.loadingActivity = activity;
    }


    @Override
    public void onConfirm() {
        if (LoadingActivity.isInStartPageWindowStatic(loadingActivity)) {
            LoadingActivity.scheduleStartPageEndStatic(loadingActivity, 0L);
        } else {
            LoadingActivity.navigateNextStatic(loadingActivity);
        }
    }
}
