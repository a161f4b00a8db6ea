package app.video.gallery;

import c.j_2;
import c.q;

public class LoadContinuation implements j_2<Object, Object> {

    public final VideoGalleryLoader loader;

    public LoadContinuation(VideoGalleryLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object then(q<Object> task) throws Exception {
        // Runs after the query task and hands every collected group to the callback.
        VideoGalleryLoader.getCallback(loader).onLoaded(VideoGalleryLoader.getVideoGroups(loader));
        return null;
    }
}
