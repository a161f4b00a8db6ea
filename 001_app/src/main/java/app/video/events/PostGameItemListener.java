/*
 * Item-click listener for the post screen's image list. A tap marks that position as selected in
 * the image adapter and shows the selected item in the activity's thumbnail view.
 */
package app.video.events;

import android.view.View;

import com.syvitia.android.fenbevo.ui.video.PostGameVideoActivity;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class PostGameItemListener implements BaseListAdapter.ItemClickListener {

    private final PostGameVideoActivity activity;

    public PostGameItemListener(PostGameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The selected position is stored before showSelected runs, so the adapter's selection
        // state is updated first.
        PostGameVideoActivity.getImageAdapter(activity).setSelectedPosition(position);
        PostGameVideoActivity.getImageAdapter(activity).showSelected(position, PostGameVideoActivity.getThumbView(activity));
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }
}
