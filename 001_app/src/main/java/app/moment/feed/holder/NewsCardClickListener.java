/*
 * Forwards a tap on the news card to the holder's action listener as onMomentSynced. It passes the
 * holder's position read at click time and the moment fixed when the card was bound; without a
 * listener nothing happens.
 */
package app.moment.feed.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

public class NewsCardClickListener implements View.OnClickListener {
    public final Moment moment;
    public final MomentSourceHolder holder;

    public NewsCardClickListener(MomentSourceHolder holder, Moment moment) {
        this.holder = holder;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.actionListener != null) {
            this.holder.actionListener.onMomentSynced(this.holder.position, this.moment);
        }
    }
}
