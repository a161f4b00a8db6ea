/*
 * Reports a click on the top button to onMomentMoved. Unlike the holder-based listeners, it
 * captures position, moment and listener at construction, so a click reports the values from the
 * bind that created it.
 */
package app.moment.feed.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

import app.ui.sns.game.listener.MomentActionListener;

public class TopButtonClickListener implements View.OnClickListener {
    private final int position;
    private final Moment moment;
    private final MomentActionListener listener;
    private final TopMomentHolder holder;
    public TopButtonClickListener(TopMomentHolder holder, MomentActionListener listener, int position, Moment moment) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
        this.moment = moment;
    }
    @Override
    public void onClick(View view) {
        // A null listener given at bind time makes every click a no-op.
        if (listener != null) {
            listener.onMomentMoved(position, moment);
        }
    }
}
