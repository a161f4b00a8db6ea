/*
 * Receives the confirmed choice from the point reward dialog. It logs an analytics event, stores
 * the confirmed position as the activity's selected point, and redraws the point view.
 */
package app.sns.add.listener;

import app.analytics2.IGGAgent;
import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;

import moment.point.PointRewardDialog;

public class SNSAddTagSelectListener implements PointRewardDialog.PointRewardListener {

    public final SNSAddActivity activity;

    public SNSAddTagSelectListener(SNSAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(final int position) {
        IGGAgent.getInstance().onEvent("03010026");
        SNSAddActivity.setSelectedPoint(activity, position);
        SNSAddActivity.refreshPointView(activity);
    }
}
