/*
 * Forwards a view click to the adapter's item listener, passing the clicked view and the stored
 * position, and drops the click when no listener is set.
 */
package app.ui.adapter;

import android.view.View;

public class MemberClickListener implements View.OnClickListener {
    public final AskCommentedAdapter adapter;
    public final int position;

    public MemberClickListener(AskCommentedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AskCommentedAdapter.getListener(adapter) != null) {
            AskCommentedAdapter.getListener(adapter).onItemClick(v, position);
        }
    }
}
