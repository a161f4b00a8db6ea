/*
 * Holds the views of the recommend header row: a title, a close view, a layout and a task list
 * laid out vertically.
 */
package app.moment.feed.holder2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;

public class RecommendHeaderHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView closeView;
    public WrapRecyclerView taskListView;
    public LinearLayout layoutView;

    public RecommendHeaderHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        closeView = itemView.findViewById(R.id.tv_close);
        taskListView = itemView.findViewById(R.id.lv_task_list);
        layoutView = itemView.findViewById(R.id.ll_layout);
        // A RecyclerView lays out no items until it has a layout manager, so the vertical
        // LinearLayoutManager is set once at construction, before any adapter is used.
        LinearLayoutManager layout = new LinearLayoutManager(itemView.getContext());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        taskListView.setLayoutManager(layout);
    }
}
