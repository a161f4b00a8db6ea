package app.moment.feed.holder;

import android.view.View;

/**
 * Reads the moment and position at click time; with no action listener the tap is ignored.
 */
public class VideoPlayClickListener2 implements View.OnClickListener {
    public final MomentVideoHolder holder;

    public VideoPlayClickListener2(MomentVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.actionListener != null) {
            this.holder.actionListener.onMomentRefreshed(this.holder.position, this.holder.moment);
        }
    }
}
