/*
 * Confirms a delete dialog. It dismisses the dialog and deletes the files of the videos checked in
 * the grid adapter. It then clears the activity's loading state and removes the deleted entries
 * from the adapter.
 */
package app.video.events;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.video.SelectVideoActivity;
import com.syvitia.android.fenbevo.ui.video.VideoBean;
import com.syvitia.android.pelvobex.R;

import app.util.FileUtils;

import java.util.List;

public class DeleteVideosListener implements DialogInterface.OnClickListener {
    public final SelectVideoActivity activity;

    public DeleteVideosListener(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // getSelectedVideos builds a fresh list, so the subList below reads a stable copy. With
        // nothing checked, no progress message is shown.
        List<VideoBean> selectList = SelectVideoActivity.getAdapter(activity).getSelectedVideos();
        if (!selectList.isEmpty()) {
            activity.showProgressMessage(activity.getString(R.string.chat_set_msg_clearing), true, false);

            // An exception stops the loop. Files deleted so far stay deleted and are dropped from
            // the grid, and the loading state is cleared.
            int j = 0;
            try {
                for (; j < selectList.size(); ++j) {
                    FileUtils.delete(selectList.get(j).getPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.setLoading(false);
            // Example: three are checked and the second delete throws, so j is 1 and only the
            // first entry leaves the grid.
            SelectVideoActivity.getAdapter(activity).removeVideos(selectList.subList(0, j));
        }
    }
}
