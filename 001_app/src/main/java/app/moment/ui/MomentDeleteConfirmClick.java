/*
 * Confirm handler that closes the dialog, calls the presenter's followUser with the moment's user
 * name, moment id and false, then logs an analytics event.
 */
package app.moment.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.im.core.dao.model.Moment;

public class MomentDeleteConfirmClick implements DialogInterface.OnClickListener {

    public final SnsDetailMomentListener momentListener;
    public final Moment moment;

    /**
     * The moment is captured when the dialog is built, so a later change of focus in the activity
     * does not change which user this click targets.
     */
    public MomentDeleteConfirmClick(SnsDetailMomentListener momentFetchCallback, Moment focusedMoment) {
            momentListener = momentFetchCallback;
            moment = focusedMoment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog is dismissed first, so it closes even if the presenter call that follows
            // throws.
            dialog.dismiss();
            momentListener.activity.getPresenter().followUser(moment.getUserName(), moment.getMomentId(), false);
            SnsDetailActivity.logEvent("04010037");
        }
    }
