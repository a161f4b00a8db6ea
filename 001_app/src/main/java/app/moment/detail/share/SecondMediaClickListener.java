/*
 * Click handler for a moment's second media item: when the MomentVideoHolder currently has a
 * listener, it asks that listener to show the detail of the captured moment.
 */
package app.moment.detail.share;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

public class SecondMediaClickListener implements View.OnClickListener {
    public final MomentVideoHolder holder;
    public final Moment moment;

    public SecondMediaClickListener(MomentVideoHolder holder, Moment moment) {
        this.holder = holder;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        if (MomentVideoHolder.getListener(holder) != null) {
            MomentVideoHolder.getListener(holder).showMomentDetail(moment);
        }
    }
}
