/*
 * Click handler that leaves the manual-bind waiting state: it cancels the animation held by
 * ManualBindGamesActivity when one is present, then dismisses that activity's wait dialog.
 */
package app.setting.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;

public class ManualBindCancelListener implements View.OnClickListener {
    private final ManualBindGamesActivity activity;

    public ManualBindCancelListener(ManualBindGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ManualBindGamesActivity.getAnimation(activity) != null) {
            ManualBindGamesActivity.getAnimation(activity).cancel();
        }

        ManualBindGamesActivity.getWaitDialog(activity).dismiss();
    }
}
