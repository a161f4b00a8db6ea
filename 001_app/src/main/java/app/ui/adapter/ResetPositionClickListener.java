/*
 * On tap, clears the adapter's last position to -1 and then reports a click at the position given
 * at construction.
 */
package app.ui.adapter;

import android.view.View;

public class ResetPositionClickListener implements View.OnClickListener {
    public final AskCommentAdapter adapter;
    public final int position;

    public ResetPositionClickListener(AskCommentAdapter askCommentAdapter, int i) {
        this.adapter = askCommentAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // The reset happens before the listener runs, and it also happens when no listener is set.
        AskCommentAdapter.setLastPosition(adapter, -1);
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, ResetPositionClickListener.this.position);
        }
    }
}
