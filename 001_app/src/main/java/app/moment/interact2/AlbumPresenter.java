/*
 * Starts album loads for an album listener. Each loadAlbums call queues a new AlbumLoadTask on a
 * background task, and that task later reports through the public listener field.
 */
package app.moment.interact2;

import android.content.Context;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.task.TaskRunner;
import bolts.Task;

public class AlbumPresenter extends ActivityDelegateImpl implements AlbumSource {

    public AlbumListener listener;

    public AlbumPresenter(AlbumListener albumListener) {
        this.listener = albumListener;
    }

    public static AlbumSource.AlbumListener getListener(AlbumPresenter albumPresenter) {
        return albumPresenter.listener;
    }

    @Override
    public void loadAlbums(Context context, boolean withVideos, int albumType) {
        // The task keeps this presenter, so it reads whatever listener is set when its result
        // arrives.
        Task.callInBackground(new AlbumLoadTask(this, context, withVideos, albumType));
    }
}
