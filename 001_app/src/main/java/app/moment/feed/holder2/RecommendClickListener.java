/*
 * Click listener for a RecommendViewHolder row that reports onLikeChanged(false, moment, false) to
 * the holder's callback.
 */
package app.moment.feed.holder2;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

public class RecommendClickListener implements View.OnClickListener {

    public final RecommendViewHolder holder;
    public final Moment moment;

    public RecommendClickListener(RecommendViewHolder holder, Moment moment) {
        this.holder = holder;
        this.moment = moment;

    }

    @Override
    public void onClick(View view) {
        // The callback is fetched when clicked, so it is the one that the last bind set.
        RecommendViewHolder.getCallback(holder).onLikeChanged(false, moment, false);
    }

}
