/*
 * Keeps the activity's tab info in step with the grid. After each toggle, it recounts the checked
 * videos from the adapter and reports whether any are checked and how many.
 */
package app.video.events;

import com.syvitia.android.fenbevo.ui.video.SelectVideoActivity;
import com.syvitia.android.fenbevo.ui.video.VideoBean;

import java.util.List;

public class SelectCountListener implements VideoGridAdapter.OnItemCheckListener {
    public final SelectVideoActivity activity;

    public SelectCountListener(SelectVideoActivity activity) {
        this.activity = activity;
    }

    /** 监听选中 */
    @Override
    public void onItemChecked(int position, boolean isChecked) {
        List<VideoBean> selectlist = SelectVideoActivity.getAdapter(activity).getSelectedVideos();
        // Example: two checked gives (true, 2); none gives (false, 0).
        if (selectlist != null && selectlist.size() > 0) {
            SelectVideoActivity.updateTabInfoFrom(activity, true, selectlist.size());
        } else {
            SelectVideoActivity.updateTabInfoFrom(activity, false, 0);
        }
    }
}
