/*
 * A click listener that stores an adapter position when constructed. It forwards clicks with that
 * position to adapter.itemClickListener, which is read at click time. If items shift after
 * creation, it still reports the original position.
 */
package app.moment.feed.adapter;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {

    private final int position;
    private final MomentListAdapter adapter;

    public PositionClickListener(MomentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View page) {
        if(adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(page, position);
        }
    }
}
