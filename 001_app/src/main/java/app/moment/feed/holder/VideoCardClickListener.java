/*
 * Forwards a tap on the source video card to the action listener as onMomentRefreshed. It passes
 * the holder's position read at click time and the moment given when the card was bound.
 */
package app.moment.feed.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

public class VideoCardClickListener implements View.OnClickListener {
    public final Moment moment;
    public final MomentSourceHolder holder;

    public VideoCardClickListener(MomentSourceHolder holder, Moment moment) {
        this.holder = holder;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.actionListener != null) {
            this.holder.actionListener.onMomentRefreshed(this.holder.position, this.moment);
        }
    }
}
