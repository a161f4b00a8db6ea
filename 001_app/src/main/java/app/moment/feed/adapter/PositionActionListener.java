/*
 * A click listener bound to one adapter position when it is created. On each click it looks up the
 * adapter's loader click listener and forwards the view and that position, or does nothing when
 * none is set.
 */
package app.moment.feed.adapter;

import android.view.View;

public class PositionActionListener implements View.OnClickListener {

    private final int position;
    private final MomentListAdapter adapter;

    public PositionActionListener(MomentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(adapter.getLoaderClickListener() != null) {
            adapter.getLoaderClickListener().onItemClick(view, position);
        }
    }
}
