/*
 * Confirm handler that closes the dialog, reports the moment's status, client id and moment id to
 * the presenter, and then closes the web activity. Type 11 moments also log an extra analytics
 * event before the finish.
 */
package app.moment.ui;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.details.MomentWebActivity;


public class MomentWebFinishClick implements DialogInterface.OnClickListener {

    public final MomentWebActivity webActivity;

    public MomentWebFinishClick(MomentWebActivity momentWebActivity) {
            webActivity = momentWebActivity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            String clientId = MomentWebActivity.getMoment(webActivity).getClientId();
            webActivity.getPresenter().onReportResult(MomentWebActivity.getMoment(webActivity).getStatus(), clientId, MomentWebActivity.getMoment(webActivity).getMomentId());
            // getType() must be non-null here, because intValue() is called on it.
            if (MomentWebActivity.getMoment(webActivity).getType().intValue() == 11) {
                IGGAgent.getInstance().onEvent("03010706");
            }
            // The activity finishes last, after the report and the event are sent.
            webActivity.finish();

        }
    }
