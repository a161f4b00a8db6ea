/*
 * On a confirm in the points pay dialog, logs an event, shows a blocking progress message, flags
 * the fragment as awaiting an award, and asks the presenter to submit the held moment.
 */
package app.sns.home;

import app.analytics2.IGGAgent;
import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import moment.point.PointPayDialog;

public class MomentSubmitCallback implements PointPayDialog.PointPayListener {

    public final SnsBaseFragment<?> fragment;
    public final Moment moment;

    public MomentSubmitCallback(SnsBaseFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onConfirm() {
        //打点
        IGGAgent.getInstance().onEvent("03010028");
        fragment.showProgress(R.string.msg_waiting, true);
        // Set before the submit call, so it is already true however soon the presenter reports
        // back.
        fragment.isAwardPending = true;
        fragment.getPresenter().submitMoment(moment);
    }

}
