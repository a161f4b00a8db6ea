/*
 * Loads a page of stored moments off the main thread and returns them, with the cursor for the
 * next page, to the presenter's listener. MomentPresenter.loadMoments starts the task;
 * doInBackground fills nextCursor, which onResult then reads.
 */
package app.community.game.moment;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;

import app.task.async.SimpleBackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class MomentLoadTask extends SimpleBackgroundTask<String, List<Moment>> {
    public final String parentId;
    public final MomentPresenter presenter;
    public final long sinceTime;
    public String nextCursor;
    public List<Moment> moments = new ArrayList(2);

    public MomentLoadTask(MomentPresenter presenter, String parentId, long sinceTime) {
        this.presenter = presenter;
        this.parentId = parentId;
        this.sinceTime = sinceTime;
    }

    @Override
    public void onResult(List<Moment> list) {
        if (MomentPresenter.getMomentCallback(presenter) != null) {
            MomentPresenter.getLoadCallback(presenter).onMomentsLoaded(list, this.nextCursor, this.moments);
        }
    }

    @Override
    public List<Moment> doInBackground(String params) {
        List<Moment> loadedMoments;
        // A null or empty parentId loads by show type "3"; otherwise the moments are loaded by
        // filter "8" under that parent. Both start from sinceTime.
        if (TextUtils.isEmpty(this.parentId)) {
            loadedMoments =
                    MomentPresenter.getMomentApi(presenter).getMomentsByLocalshowTypeAndGame("3", this.sinceTime, null);
        } else {
            loadedMoments =
                    MomentPresenter.getCommunityApi(presenter).getMomentsByLocalshowFilter(
                            "8", this.parentId, this.sinceTime);
        }
        // On null the cursor stays null, and onResult hands the listener a null list.
        if (loadedMoments == null) {
            return null;
        }
        this.nextCursor = MomentPresenter.getNextCursor(presenter, loadedMoments);
        return loadedMoments;
    }


}
