/*
 * Adapter callback for the game video list. Tapping a video opens GameVideoDetailActivity with
 * that bean's path and a second argument of 0. The more-button callback does nothing.
 */
package app.video.events;

import com.syvitia.android.fenbevo.ui.video.GameVideoActivity;
import com.syvitia.android.fenbevo.ui.video.GameVideoDetailActivity;
import com.syvitia.android.fenbevo.ui.video.VideoBean;

import fenbevo.video.adapter.GameVideoAdapter;

public class GameVideoItemListener implements GameVideoAdapter.VideoCallback {

    private final GameVideoActivity activity;

    public GameVideoItemListener(GameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoClick(VideoBean bean) {
        GameVideoDetailActivity.launch(activity, bean.getPath(), 0);
    }

    @Override
    public void onMoreClick(int position) {

    }
}
