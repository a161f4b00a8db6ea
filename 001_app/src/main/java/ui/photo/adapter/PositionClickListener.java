/*
 * Click listener bound to one list position that forwards clicks to the VideoListAdapter's
 * OnVideoClickListener, reading it at click time and doing nothing when none is set.
 */
package ui.photo.adapter;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public PositionClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (VideoListAdapter.getOnItemSelectListener(adapter) != null) {
            VideoListAdapter.getOnItemSelectListener(adapter).onVideoClick(position);
        }
    }
}
