/*
 * On click, passes the video holder's current position and moment to onMomentRefreshed, skipping
 * the call when no action listener is set.
 */
package app.moment.feed.holder;

import android.view.View;

public class VideoPlayClickListener implements View.OnClickListener {
    private final VideoHolder holder;
    public VideoPlayClickListener(VideoHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentRefreshed(holder.position, holder.moment);
        }
    }
}
