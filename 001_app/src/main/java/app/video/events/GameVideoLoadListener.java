/*
 * Receives the result of a video gallery load as a list of lists of VideoBean. It hands that
 * result to the activity's adapter, then asks the activity to expand the list groups.
 */
package app.video.events;

import com.syvitia.android.fenbevo.ui.video.GameVideoActivity;
import com.syvitia.android.fenbevo.ui.video.VideoBean;

import app.video.gallery.VideoGalleryLoader;

import java.util.ArrayList;

public class GameVideoLoadListener implements VideoGalleryLoader.LoadCallback {

    private final GameVideoActivity activity;

    public GameVideoLoadListener(GameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList<ArrayList<VideoBean>> videoList) {
        // setData runs before expandGroups, so the expansion happens after the new lists are in
        // the adapter.
        GameVideoActivity.getVideoAdapter(activity).setData(videoList);
        GameVideoActivity.expandGroups(activity);
    }
}
