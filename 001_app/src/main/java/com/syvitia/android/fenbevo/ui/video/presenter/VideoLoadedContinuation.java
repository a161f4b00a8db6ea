/*
 * A Bolts continuation that ignores the finished task, hands the loader's collected video groups
 * to its callback, and yields null.
 */
package com.syvitia.android.fenbevo.ui.video.presenter;

import bolts.Continuation;
import bolts.Task;

public final class VideoLoadedContinuation implements Continuation<Object, Object> {

    final VideoLoader loader;

    public VideoLoadedContinuation(VideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        loader.callback.onVideosLoaded(loader.videoGroups);

        return null;
    }
}
