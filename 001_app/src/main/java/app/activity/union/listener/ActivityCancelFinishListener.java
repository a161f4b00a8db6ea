/*
 * Closes the detail screen whenever a dialog it is attached to is cancelled, so backing out of
 * that dialog also leaves the screen.
 */
package app.activity.union.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;

public class ActivityCancelFinishListener implements DialogInterface.OnCancelListener {

    public final UnionAcitiviesDetailActivity activity;

    public ActivityCancelFinishListener(UnionAcitiviesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
