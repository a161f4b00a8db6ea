/*
 * Runs after the background video query and hands the loader's accumulated video groups to its
 * callback. The task's own result is ignored and null is returned.
 */
package app.video.gallery;

import bolts.Continuation;
import bolts.Task;

public class LoadContinuation implements Continuation<Object, Object> {

    public final VideoGalleryLoader loader;

    public LoadContinuation(VideoGalleryLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        VideoGalleryLoader.getCallback(loader).onLoaded(VideoGalleryLoader.getVideoGroups(loader));
        return null;
    }
}
