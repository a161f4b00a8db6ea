/*
 * Click handler for one union moment: it logs an analytics event and opens that moment's detail
 * screen from the context it was given.
 */
package app.sns.home;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.home.SnsUnionFragment;
import com.syvitia.im.core.dao.model.Moment;

import app.moment.ui.SnsDetailLauncher;

/**
 * 联盟动态点击跳转
 */
public class SnsUnionMomentClickListener implements View.OnClickListener {

    final SnsUnionFragment  fragment;
    final Context           context;
    final Moment            moment;

    public SnsUnionMomentClickListener(SnsUnionFragment fragment, Context context, Moment moment) {
        this.fragment   = fragment;
        this.context    = context;
        this.moment     = moment;
    }

    @Override
    public void onClick(View v) {
        IGGAgent.getInstance().onEvent("03051001");
        // The id is read at click time from the moment captured in the constructor.
        SnsDetailLauncher.openDetail(context, moment.getMomentId(), 0);
    }

}
