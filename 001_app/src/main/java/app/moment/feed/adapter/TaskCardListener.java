/*
 * Redraws every row of the wrapped task list adapter whenever the skin changes, by refreshing all
 * of its data.
 */
package app.moment.feed.adapter;

import app.skin.callback.SkinChangeListener;

public class TaskCardListener implements SkinChangeListener {

    public final TaskListAdapter adapter;

    public TaskCardListener(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSkinChanged() {
        adapter.notifyDataSetChanged();
    }
}
