/*
 * Background task for MomentFeedPresenter. It reads stored moments for local show type "4" and the
 * given time, lets processMomentList tidy their files and statuses, and keeps the string that call
 * returns as cursor. onResult then hands the moments, cursor and the pendingMoments list to the
 * listener, if one is set.
 */
package app.moment.interact;

import com.syvitia.im.core.dao.model.Moment;

import app.task.async.SimpleBackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class MomentListLoader extends SimpleBackgroundTask<String, List<Moment>> {

    private final MomentFeedPresenter feedPresenter;
    public List<Moment> pendingMoments = new ArrayList<>(2);
    private final long sinceTime;
    /**
     * Written in doInBackground and read in onResult. It stays null when the store returns no
     * list.
     */
    public String cursor;

    public MomentListLoader(MomentFeedPresenter feedPresenter, long lastSeen) {
        this.feedPresenter = feedPresenter;
        this.sinceTime = lastSeen;
    }

    @Override
    public void onResult(List<Moment> result) {
        if (feedPresenter.listener != null) {
            feedPresenter.listener.onMomentsLoaded(result, cursor, pendingMoments);
        }
    }

    @Override
    public List<Moment> doInBackground(String input) {
        List<Moment> moments = feedPresenter.momentStore.getMomentsByLocalshowTypeAndGame("4", sinceTime, null);
        // A null read skips processMomentList entirely, so no temp files are deleted and no
        // statuses change.
        if (moments == null) {
            return null;
        }
        cursor = feedPresenter.processMomentList(moments);
        return moments;
    }
}
