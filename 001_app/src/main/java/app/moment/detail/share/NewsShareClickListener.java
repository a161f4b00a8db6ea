/*
 * Click handler for a news share card: it calls updateMomentText with the captured moment on the
 * listener the LinkShareViewHolder holds when the click happens.
 */
package app.moment.detail.share;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

public class NewsShareClickListener implements View.OnClickListener {
    public final LinkShareViewHolder holder;
    public final Moment moment;

    public NewsShareClickListener(LinkShareViewHolder holder, Moment moment) {
        this.holder = holder;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        LinkShareViewHolder.getListener(holder).updateMomentText(moment);
    }
}
