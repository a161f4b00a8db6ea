package app.moment.ui;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.analytics2.IGGAgent;
import moment.point.PointPayDialog;

/**
 * Runs when the point-pay confirmation is accepted for the moment given at construction: the
 * moment's view price is awarded (as the list screens' pay listeners do).
 */
public class SnsDeleteConfirmListener implements PointPayDialog.PointPayListener {

    private final SnsDetailActivity activity;
    private final Moment moment;

    public SnsDeleteConfirmListener(SnsDetailActivity activity, Moment moment) {
        this.activity = activity;
        this.moment = moment;
    }

    @Override
    public void onConfirm() {
        IGGAgent.getInstance().onEvent("03010028");
        // The waiting dialog and the loading flag are both set before the award request is
        // issued.
        activity.showLoadingRes(R.string.msg_waiting, true);
        SnsDetailActivity.setLoading(activity, true);
        activity.getPresenter().rewardMoment(moment);
    }
}
