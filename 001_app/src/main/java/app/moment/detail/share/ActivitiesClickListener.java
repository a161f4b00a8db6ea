/*
 * Click handler for the activity block of a moment: on each click it reads whatever listener the
 * holder stores at that moment and, if there is one, passes it the moment captured at bind time.
 */
package app.moment.detail.share;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

public class ActivitiesClickListener implements View.OnClickListener {
    public final ActivitiesViewHolder holder;
    public final Moment moment;

    public ActivitiesClickListener(ActivitiesViewHolder holder, Moment moment) {
        this.holder = holder;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        if (ActivitiesViewHolder.getListener(holder) != null) {
            ActivitiesViewHolder.getListener(holder).notifyMomentRefreshed(moment);
        }
    }
}
