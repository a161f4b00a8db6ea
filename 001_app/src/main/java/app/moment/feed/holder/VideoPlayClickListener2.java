package app.moment.feed.holder;

import android.view.View;

/**
 * Assumes holder.listener is set, and reads the moment and position at click time.
 */
public class VideoPlayClickListener2 implements View.OnClickListener {
    public final MomentVideoHolder holder;

    public VideoPlayClickListener2(MomentVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.listener.onMomentRefreshed(this.holder.position, this.holder.moment);
    }
}
