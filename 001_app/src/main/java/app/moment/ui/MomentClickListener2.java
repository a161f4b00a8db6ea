/*
 * On a click, records an analytics event and opens the detail screen for the captured moment's id
 * in the holder's context, passing 17 as the last argument.
 */
package app.moment.ui;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.im.core.dao.model.Moment;


public class MomentClickListener2 implements View.OnClickListener {
    public final MomentDetailHeadViewHolder holder;
    public final Moment moment;

    public MomentClickListener2(MomentDetailHeadViewHolder holder, Moment moment) {
        this.holder = holder;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        IGGAgent.getInstance().onEvent("03051001");
        SnsDetailLauncher.openDetail(MomentDetailHeadViewHolder.getContext(holder), moment.getMomentId(), 17);
    }
}
