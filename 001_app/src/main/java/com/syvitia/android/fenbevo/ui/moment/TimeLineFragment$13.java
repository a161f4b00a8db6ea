/*
 * Handles the reward dialog's confirmation for the moment captured at construction. It logs an
 * analytics event, shows a waiting message, marks the fragment as pending and asks the presenter
 * to award that moment.
 */
package com.syvitia.android.fenbevo.ui.moment;

import app.analytics2.IGGAgent;
import com.syvitia.android.fenbevo.ui.moment.dialog.RewardDialog;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

final class TimeLineFragment$13 implements RewardDialog.PayConfirmListener {
    final TimeLineFragment fragment;
    final Moment moment;

    TimeLineFragment$13(TimeLineFragment timeLineFragment, Moment moment) {
        this.fragment = timeLineFragment;
        this.moment = moment;
    }

    @Override
    public final void onConfirm() {
        IGGAgent.getInstance().onEvent("03010028");
        this.fragment.showWaitingRes(R.string.msg_waiting, true);
        // The pending flag is set before the presenter call, so it is already true while the award
        // request runs.
        this.fragment.hasPendingFlag = true;
        ((MomentPresenter) this.fragment.getPresenter()).awardMoment(this.moment);
    }
}
