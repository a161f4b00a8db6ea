/*
 * Forwards item clicks and long clicks from a recycler list to the AskCommentAdapter's listener,
 * if one is set.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.recyclerview.BaseRecyclerAdapter;

public class PositionActionListener implements BaseRecyclerAdapter.ItemClickListener {
    public final AskCommentAdapter adapter;
    public final int position;

    public PositionActionListener(AskCommentAdapter askCommentAdapter, int i) {
        this.adapter = askCommentAdapter;
        this.position = i;
    }

    @Override
    public boolean onItemLongClick(int position) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(PositionActionListener.this.position, position);
        }
        return false;
    }

    @Override
    public void onItemClick(View view, int itemPosition) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, itemPosition);
        }
    }
}
