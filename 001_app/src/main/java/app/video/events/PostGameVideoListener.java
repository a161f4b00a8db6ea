/*
 * Gallery load callback for the post screen. Its onLoaded receives the loaded video lists and
 * leaves the activity unchanged.
 */
package app.video.events;

import com.syvitia.android.fenbevo.ui.video.PostGameVideoActivity;
import com.syvitia.android.fenbevo.ui.video.VideoBean;

import app.video.gallery.VideoGalleryLoader;

import java.util.ArrayList;

public class PostGameVideoListener implements VideoGalleryLoader.LoadCallback {

    private final PostGameVideoActivity activity;

    public PostGameVideoListener(PostGameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList<ArrayList<VideoBean>> videoList) {

    }
}
