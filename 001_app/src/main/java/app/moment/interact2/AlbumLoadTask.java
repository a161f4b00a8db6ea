/*
 * Loads the device's album list off the caller's path and hands it to the presenter's listener.
 * doInBackground fetches the list and sets emptyResult, then onResult reads that flag along with
 * the list, so doInBackground must run before onResult.
 */
package app.moment.interact2;

import android.content.Context;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;

import album.media.AlbumUtil;
import app.chat.room.LogHelper;
import app.task.async.BackgroundTask;
import com.syvitia.util2.LogUtils;

import java.util.List;

public class AlbumLoadTask extends BackgroundTask<Void, Object, List<SelectAlbumBean>> {

    private final Context context;
    private final AlbumPresenter presenter;

    private final boolean includeVideos;

    private final int albumType;

    /**
     * Set to true when the fetch throws, returns null or returns an empty list. onResult then gets
     * true, and a list that is null or empty.
     */
    public boolean emptyResult = false;

    public AlbumLoadTask(AlbumPresenter presenter, Context context, boolean withVideos,
                         int albumType) {
        this.presenter = presenter;
        this.context = context;
        this.includeVideos = withVideos;
        this.albumType = albumType;
    }

    @Override
    public void onResult(List<SelectAlbumBean> albums) {
        // The listener is looked up again at delivery time. A listener cleared after the task
        // started gets no call.
        if (AlbumPresenter.getListener(presenter) != null) {
            AlbumPresenter.getListener(presenter).onAlbumsLoaded(emptyResult, albums);
        }
    }

    @Override
    public List<SelectAlbumBean> doInBackground(Void params) {
        List<SelectAlbumBean> albums = null;
        try {
            albums = AlbumUtil.getInstance().getAlbumList(context, includeVideos, albumType);
        } catch (Exception e) {
            LogUtils.error("PhotoPresenter", LogHelper.getStackTraceString(e));
        }
        if (albums == null || albums.isEmpty()) {
            emptyResult = true;
        }
        return albums;
    }
}
