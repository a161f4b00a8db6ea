/*
 * Handles a confirmed point payment for one moment. It logs event 03010028, shows a waiting
 * progress, sets the fragment's awaitingForward flag, and then calls awardMoment on the pay
 * presenter.
 */
package app.ui.sns.game.listener;

import app.analytics2.IGGAgent;
import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.moment.interact.MomentPresenter;
import moment.point.PointPayDialog;

/**
 * 点击点数，举报
 */
public class ReportMomentHandler implements PointPayDialog.PointPayListener {
    public final BaseGameMonentFragment fragment;
    public final Moment moment;

    public ReportMomentHandler(BaseGameMonentFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onConfirm() {
        IGGAgent.getInstance().onEvent("03010028");
        fragment.showProgress(R.string.msg_waiting, true);
        // Set before the presenter call, so the flag is already true when the call runs.
        fragment.awaitingForward = true;
        ((MomentPresenter) BaseGameMonentFragment.getPayPresenter(fragment)).awardMoment(moment);
    }
}
