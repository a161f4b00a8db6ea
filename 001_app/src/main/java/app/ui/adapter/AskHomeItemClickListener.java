/*
 * Forwards a click to the home adapter's listener with the row position fixed at construction, and
 * ignores it when no listener is set.
 */
package app.ui.adapter;

import android.view.View;

public class AskHomeItemClickListener implements View.OnClickListener {

    public final AskHomeAdapter adapter;
    public final int position;

    public AskHomeItemClickListener(AskHomeAdapter homeAdapter, int position) {
        this.adapter = homeAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
