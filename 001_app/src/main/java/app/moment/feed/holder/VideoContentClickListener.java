/*
 * Forwards a click on the video area to onMomentRefreshed with the holder's position and moment
 * read at click time, or does nothing without a listener.
 */
package app.moment.feed.holder;

import android.view.View;

public class VideoContentClickListener implements View.OnClickListener {
    private final VideoHolder holder;
    public VideoContentClickListener(VideoHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentRefreshed(holder.position, holder.moment);
        }
    }
}
