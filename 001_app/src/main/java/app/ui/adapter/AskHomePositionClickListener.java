/*
 * Passes a click on a view to the home adapter's listener with the position captured when the
 * handler was built; it does nothing without a listener.
 */
package app.ui.adapter;

import android.view.View;

public class AskHomePositionClickListener implements View.OnClickListener {

    public final AskHomeAdapter adapter;
    public final int position;

    public AskHomePositionClickListener(AskHomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
