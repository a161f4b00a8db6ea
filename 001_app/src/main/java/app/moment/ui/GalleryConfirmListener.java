/*
 * Confirm handler for the gallery. It closes the dialog, then passes the gallery moment's status,
 * client id and moment id to the presenter's onReportResult. It logs an analytics event only for
 * moments of type 11 and finally finishes the gallery activity with a result.
 */
package app.moment.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.details.MomentGalleryActivity;

import app.analytics2.IGGAgent;

public class GalleryConfirmListener implements DialogInterface.OnClickListener {

    private final MomentGalleryActivity activity;

    public GalleryConfirmListener(MomentGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String clientId = MomentGalleryActivity.getMoment(activity).getClientId();
        activity.getPresenter().onReportResult(MomentGalleryActivity.getMoment(activity).getStatus(), clientId,
                MomentGalleryActivity.getMoment(activity).getMomentId());
        if (MomentGalleryActivity.getMoment(activity).getType() == 11) {
            IGGAgent.getInstance().onEvent("03010706");
        }
        // Finishing comes last, so the presenter call and the event are both issued while the
        // activity is still running.
        MomentGalleryActivity.finishWithResult(activity);
    }
}
