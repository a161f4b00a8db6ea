/*
 * Confirm listener for the reward dialog: it logs an analytics event, shows a blocking waiting
 * indicator, sets the activity's flagRefresh and asks the MomentPresenter to award the captured
 * moment.
 */
package com.syvitia.android.fenbevo.ui.moment;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.moment.dialog.RewardDialog;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

final class MomentDetailActivity$4 implements RewardDialog.PayConfirmListener {
    final MomentDetailActivity activity;
    final Moment moment;

    MomentDetailActivity$4(MomentDetailActivity detailActivity, Moment targetMoment) {
    	activity = detailActivity;
    	moment = targetMoment;
    }

    @Override
    public final void onConfirm() {
        IggAgent.getInstance().onEvent("03010028");
    	activity.showProgressRes(R.string.msg_waiting, true);
    	// flagRefresh is set before awardMoment is called, so it is already true by the time the
    	// request starts.
    	activity.flagRefresh = true;
    	((MomentPresenter)activity.getPresenter()).awardMoment(moment);
    }
}
