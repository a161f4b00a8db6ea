/*
 * On a dialog click, closes the dialog and asks the presenter to set follow to false for the
 * author of the activity's current moment, passing the moment id. It then records an analytics
 * event.
 */
package app.moment.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

public class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    public final SnsDetailActivity activity;

    public ConfirmDeleteClickListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The moment is read twice from the activity, so both the user name and the moment id come
        // from the same activity state at click time.
        activity.getPresenter().followUser(SnsDetailActivity.getMoment(activity).getUserName(), SnsDetailActivity.getMoment(activity).getMomentId(), false);
        SnsDetailActivity.trackEvent("04010037");
    }
}
