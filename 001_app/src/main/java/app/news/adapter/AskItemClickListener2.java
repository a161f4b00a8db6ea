/*
 * Forwards a row tap to the AskAdapter listener with the position the row's holder held at its
 * last bind, and does nothing while no listener is set.
 */
package app.news.adapter;

import android.view.View;

public class AskItemClickListener2 implements View.OnClickListener {

    private final AskAdapter adapter;

    private final AskAdapter.AskViewHolder viewHolder;

    public AskItemClickListener2(AskAdapter.AskViewHolder viewHolder, AskAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, viewHolder.position);
        }
    }
}
