/*
 * Forwards a click to the adapter's listener along with the position fixed at construction, and
 * does nothing when no listener is set.
 */
package app.ui.adapter;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {
    public final ChatVideoStatusAdapter adapter;
    public final int position;

    public PositionClickListener(ChatVideoStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(v, this.position);
        }
    }
}
